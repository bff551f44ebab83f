package rtcp.meetings;

import dd.t_2;
import telviren.api.MeetingsApi;
import Sc.d_2;

public final class SetPinnedSuspend {

    private final MeetingsApi repository;

    public SetPinnedSuspend(MeetingsApi rtcpMeetingsRepository) {
        t_2.f(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * isPinned and the continuation are forwarded unchanged; the Object result is the repository's
     * own return value.
     */
    public final Object setPinned(boolean isPinned, d_2 continuation) {
        return this.repository.setPinned(isPinned, continuation);
    }
}
