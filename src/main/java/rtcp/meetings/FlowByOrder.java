package rtcp.meetings;

import dd.t_2;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;
import model.MeetingsQueryOptions;

public final class FlowByOrder {

    private final MeetingsApi repository;

    public FlowByOrder(MeetingsApi rtcpMeetingsRepository) {
        t_2.f(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * meetingsQueryOptions is forwarded as given, including null, since only the repository is
     * passed to t_2.f.
     */
    public final ClientResult observeByOrder(MeetingsQueryOptions meetingsQueryOptions) {
        return this.repository.observeByOrder(meetingsQueryOptions);
    }
}
