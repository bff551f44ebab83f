package rtcp.meetings;

import dd.t_2;
import telviren.api.MeetingsApi;
import Sc.d_2;

public final class FetchByIdSuspend {

    private final MeetingsApi repository;

    public FetchByIdSuspend(MeetingsApi rtcpMeetingsRepository) {
        t_2.f(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * id is not passed to t_2.f, so null or empty ids reach the repository as given.
     */
    public final Object fetchById(String id, d_2 continuation) {
        return this.repository.fetchById(id, continuation);
    }
}
