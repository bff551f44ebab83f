package rtcp.meetings;

import dd.t_2;
import telviren.api.MeetingsApi;
import Sc.d_2;

public final class RefreshSuspend {

    private final MeetingsApi repository;

    public RefreshSuspend(MeetingsApi rtcpMeetingsRepository) {
        t_2.f(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * Only the continuation is passed; the refresh itself and its result come from the repository.
     */
    public final Object refresh(d_2 continuation) {
        return this.repository.refresh(continuation);
    }
}
