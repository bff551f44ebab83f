/*
 * Passes a search string and a boolean to the repository's observeSearch, rejecting a null query
 * first, and returns the resulting ClientResult unchanged.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class SearchFlow {

    private final MeetingsApi repository;

    public SearchFlow(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * searchQuery is given to Intrinsics.checkNotNullParameter with its name before delegating; flag goes straight through.
     */
    public final ClientResult observeSearch(String searchQuery, boolean flag) {
        // Checking before the call means a null query never reaches the repository, but an empty
        // string is not rejected and passes through.
        Intrinsics.checkNotNullParameter(searchQuery, "searchQuery");
        return this.repository.observeSearch(searchQuery, flag);
    }
}
