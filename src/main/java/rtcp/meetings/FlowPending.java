package rtcp.meetings;

import dd.t_2;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class FlowPending {

    private final MeetingsApi repository;

    public FlowPending(MeetingsApi rtcpMeetingsRepository) {
        t_2.f(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * Each call delegates to observePending; no result is cached between calls.
     */
    public final ClientResult observePending() {
        return this.repository.observePending();
    }
}
