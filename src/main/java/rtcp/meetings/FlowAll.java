package rtcp.meetings;

import dd.t_2;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class FlowAll {

    private final MeetingsApi repository;

    public FlowAll(MeetingsApi rtcpMeetingsRepository) {
        t_2.f(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * Delegates to observeAll without filtering; which meetings are included is up to the
     * repository.
     */
    public final ClientResult observeAll() {
        return this.repository.observeAll();
    }
}
