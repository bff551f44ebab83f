package rtcp.meetings;

import dd.t_2;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class SearchFlow {

    private final MeetingsApi repository;

    public SearchFlow(MeetingsApi rtcpMeetingsRepository) {
        t_2.f(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * searchQuery is given to t_2.f with its name before delegating; flag goes straight through.
     */
    public final ClientResult observeSearch(String searchQuery, boolean flag) {
        t_2.f(searchQuery, "searchQuery");
        return this.repository.observeSearch(searchQuery, flag);
    }
}
