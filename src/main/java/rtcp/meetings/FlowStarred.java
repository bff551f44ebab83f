package rtcp.meetings;

import dd.t_2;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class FlowStarred {

    private final MeetingsApi repository;

    public FlowStarred(MeetingsApi rtcpMeetingsRepository) {
        t_2.f(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * Stateless apart from the repository; every call reaches observeStarred on it.
     */
    public final ClientResult observeStarred() {
        return this.repository.observeStarred();
    }
}
