package rtcp.meetings;

import dd.t_2;
import telviren.api.MeetingsApi;
import Sc.d_2;

public final class PurgeSuspend {

    private final MeetingsApi repository;

    public PurgeSuspend(MeetingsApi rtcpMeetingsRepository) {
        t_2.f(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * Takes no arguments besides the continuation; what gets purged is decided by the repository.
     */
    public final Object purge(d_2 continuation) {
        return this.repository.purge(continuation);
    }
}
