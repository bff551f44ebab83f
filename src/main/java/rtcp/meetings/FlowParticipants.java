package rtcp.meetings;

import dd.t_2;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class FlowParticipants {

    private final MeetingsApi repository;

    public FlowParticipants(MeetingsApi rtcpMeetingsRepository) {
        t_2.f(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * No arguments are taken; the repository alone decides which participants observeParticipants
     * covers.
     */
    public final ClientResult observeParticipants() {
        return this.repository.observeParticipants();
    }
}
