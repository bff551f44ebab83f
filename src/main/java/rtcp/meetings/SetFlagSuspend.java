package rtcp.meetings;

import dd.t_2;
import telviren.api.MeetingsApi;
import Sc.d_2;

public final class SetFlagSuspend {

    private final MeetingsApi repository;

    public SetFlagSuspend(MeetingsApi rtcpMeetingsRepository) {
        t_2.f(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * flag and the continuation pass through unchanged; the repository's return value comes back
     * as is.
     */
    public final Object setFlag(boolean flag, d_2 continuation) {
        return this.repository.setFlag(flag, continuation);
    }
}
