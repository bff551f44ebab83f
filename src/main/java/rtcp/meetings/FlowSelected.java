package rtcp.meetings;

import dd.t_2;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class FlowSelected {

    private final MeetingsApi repository;

    public FlowSelected(MeetingsApi rtcpMeetingsRepository) {
        t_2.f(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * Returns observeSelected directly; each call reaches the repository, as nothing is cached.
     */
    public final ClientResult observeSelected() {
        return this.repository.observeSelected();
    }
}
