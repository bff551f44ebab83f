package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;
import model.MeetingsFilter;

public final class FlowFiltered {

    private final MeetingsApi repository;

    public FlowFiltered(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * meetingsFilters is not passed to Intrinsics.checkNotNullParameter, so a null filter reaches the repository as given.
     */
    public final ClientResult observeFiltered(MeetingsFilter meetingsFilters) {
        return this.repository.observeFiltered(meetingsFilters);
    }
}
