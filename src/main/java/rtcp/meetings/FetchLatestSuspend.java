package rtcp.meetings;

import dd.t_2;
import telviren.api.MeetingsApi;
import Sc.d_2;

public final class FetchLatestSuspend {

    private final MeetingsApi repository;

    public FetchLatestSuspend(MeetingsApi rtcpMeetingsRepository) {
        t_2.f(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * The continuation is passed through untouched; the returned Object comes straight from the
     * repository.
     */
    public final Object fetchLatest(d_2 continuation) {
        return this.repository.fetchLatest(continuation);
    }
}
