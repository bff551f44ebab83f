package rtcp.meetings;

import dd.t_2;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class FlowClosed {

    private final MeetingsApi repository;

    public FlowClosed(MeetingsApi rtcpMeetingsRepository) {
        t_2.f(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * Delegates every call to observeClosed; the result is neither cached nor changed.
     */
    public final ClientResult observeClosed() {
        return this.repository.observeClosed();
    }
}
