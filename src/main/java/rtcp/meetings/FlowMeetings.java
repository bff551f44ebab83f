package rtcp.meetings;

import dd.t_2;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class FlowMeetings {

    private final MeetingsApi repository;

    public FlowMeetings(MeetingsApi rtcpMeetingsRepository) {
        t_2.f(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * Each call goes to the repository again; the result is neither cached nor mapped here.
     */
    public final ClientResult observeMeetings() {
        return this.repository.observeMeetings();
    }
}
