package rtcp.meetings;

import dd.t_2;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class FlowUnread {

    private final MeetingsApi repository;

    public FlowUnread(MeetingsApi rtcpMeetingsRepository) {
        t_2.f(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * Returns observeUnread directly; nothing is cached, so every call reaches the repository.
     */
    public final ClientResult observeUnread() {
        return this.repository.observeUnread();
    }
}
