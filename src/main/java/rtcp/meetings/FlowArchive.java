package rtcp.meetings;

import dd.t_2;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class FlowArchive {

    private final MeetingsApi repository;

    public FlowArchive(MeetingsApi rtcpMeetingsRepository) {
        t_2.f(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * Returns observeArchive as is; distinct from FlowArchived, which calls observeArchived
     * instead.
     */
    public final ClientResult observeArchive() {
        return this.repository.observeArchive();
    }
}
