package rtcp.meetings;

import dd.t_2;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class FlowSnapshot {

    private final MeetingsApi repository;

    public FlowSnapshot(MeetingsApi rtcpMeetingsRepository) {
        t_2.f(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * Delegates to observeSnapshot each time; no snapshot is kept in this class.
     */
    public final ClientResult observeSnapshot() {
        return this.repository.observeSnapshot();
    }
}
