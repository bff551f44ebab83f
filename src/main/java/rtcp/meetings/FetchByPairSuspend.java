package rtcp.meetings;

import dd.t_2;
import telviren.api.MeetingsApi;
import Sc.d_2;

public final class FetchByPairSuspend {

    private final MeetingsApi repository;

    public FetchByPairSuspend(MeetingsApi rtcpMeetingsRepository) {
        t_2.f(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * Both ids are forwarded in the same order, id then meetingId; neither goes to t_2.f.
     */
    public final Object fetchByPair(String id, String meetingId, d_2 continuation) {
        return this.repository.fetchByPair(id, meetingId, continuation);
    }
}
