package rtcp.meetings;

import dd.t_2;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;
import model.MeetingsFilter;

public final class FlowFiltered {

    private final MeetingsApi repository;

    public FlowFiltered(MeetingsApi rtcpMeetingsRepository) {
        t_2.f(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * meetingsFilters is not passed to t_2.f, so a null filter reaches the repository as given.
     */
    public final ClientResult observeFiltered(MeetingsFilter meetingsFilters) {
        return this.repository.observeFiltered(meetingsFilters);
    }
}
