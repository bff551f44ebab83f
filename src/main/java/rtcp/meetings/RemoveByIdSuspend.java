package rtcp.meetings;

import dd.t_2;
import telviren.api.MeetingsApi;
import Sc.d_2;

public final class RemoveByIdSuspend {

    private final MeetingsApi repository;

    public RemoveByIdSuspend(MeetingsApi rtcpMeetingsRepository) {
        t_2.f(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * id is not given to t_2.f, so null or unknown ids reach the repository as passed.
     */
    public final Object removeById(String id, d_2 continuation) {
        return this.repository.removeById(id, continuation);
    }
}
