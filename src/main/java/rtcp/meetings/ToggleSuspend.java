package rtcp.meetings;

import dd.t_2;
import telviren.api.MeetingsApi;
import Sc.d_2;

public final class ToggleSuspend {

    private final MeetingsApi repository;

    public ToggleSuspend(MeetingsApi rtcpMeetingsRepository) {
        t_2.f(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * flag and the continuation pass through unchanged; the repository's return value is returned
     * as is.
     */
    public final Object toggleFlag(boolean flag, d_2 continuation) {
        return this.repository.toggleFlag(flag, continuation);
    }
}
