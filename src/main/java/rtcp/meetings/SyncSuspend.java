package rtcp.meetings;

import dd.t_2;
import telviren.api.MeetingsApi;
import Sc.d_2;

public final class SyncSuspend {

    private final MeetingsApi repository;

    public SyncSuspend(MeetingsApi rtcpMeetingsRepository) {
        t_2.f(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * The continuation passes through unchanged; whatever sync returns on the repository is
     * returned here.
     */
    public final Object sync(d_2 continuation) {
        return this.repository.sync(continuation);
    }
}
