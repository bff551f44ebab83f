package rtcp.meetings;

import dd.t_2;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class FlowLocal {

    private final MeetingsApi repository;

    public FlowLocal(MeetingsApi rtcpMeetingsRepository) {
        t_2.f(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * Each call delegates to observeLocal; nothing is cached or transformed in this wrapper.
     */
    public final ClientResult observeLocal() {
        return this.repository.observeLocal();
    }
}
