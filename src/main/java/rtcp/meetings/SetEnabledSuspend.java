package rtcp.meetings;

import dd.t_2;
import telviren.api.MeetingsApi;
import Sc.d_2;

public final class SetEnabledSuspend {

    private final MeetingsApi repository;

    public SetEnabledSuspend(MeetingsApi rtcpMeetingsRepository) {
        t_2.f(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * isEnabled and the continuation go through unchanged; the Object returned is whatever the
     * repository returns.
     */
    public final Object setEnabled(boolean isEnabled, d_2 continuation) {
        return this.repository.setEnabled(isEnabled, continuation);
    }
}
