package rtcp.meetings;

import dd.t_2;
import telviren.api.MeetingsApi;
import Sc.d_2;

public final class FetchSummarySuspend {

    private final MeetingsApi repository;

    public FetchSummarySuspend(MeetingsApi rtcpMeetingsRepository) {
        t_2.f(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * Only the continuation is passed; the returned Object comes directly from the repository's
     * fetchSummary.
     */
    public final Object fetchSummary(d_2 continuation) {
        return this.repository.fetchSummary(continuation);
    }
}
