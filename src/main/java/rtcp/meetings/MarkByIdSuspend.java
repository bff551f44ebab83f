package rtcp.meetings;

import dd.t_2;
import telviren.api.MeetingsApi;
import Sc.d_2;

public final class MarkByIdSuspend {

    private final MeetingsApi repository;

    public MarkByIdSuspend(MeetingsApi rtcpMeetingsRepository) {
        t_2.f(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * id and the continuation are forwarded as given; no check on id happens here.
     */
    public final Object markById(String id, d_2 continuation) {
        return this.repository.markById(id, continuation);
    }
}
