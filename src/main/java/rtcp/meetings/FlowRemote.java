package rtcp.meetings;

import dd.t_2;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class FlowRemote {

    private final MeetingsApi repository;

    public FlowRemote(MeetingsApi rtcpMeetingsRepository) {
        t_2.f(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * Returns observeRemote as is; every call reaches the repository since nothing is cached.
     */
    public final ClientResult observeRemote() {
        return this.repository.observeRemote();
    }
}
