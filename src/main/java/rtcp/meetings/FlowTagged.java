package rtcp.meetings;

import dd.t_2;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class FlowTagged {

    private final MeetingsApi repository;

    public FlowTagged(MeetingsApi rtcpMeetingsRepository) {
        t_2.f(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * The repository's observeTagged result is returned unchanged; this class adds no state.
     */
    public final ClientResult observeTagged() {
        return this.repository.observeTagged();
    }
}
