package rtcp.meetings;

import dd.t_2;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class FlowRecent {

    private final MeetingsApi repository;

    public FlowRecent(MeetingsApi rtcpMeetingsRepository) {
        t_2.f(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * Nothing is stored besides the repository; each call delegates to observeRecent anew.
     */
    public final ClientResult observeRecent() {
        return this.repository.observeRecent();
    }
}
