/*
 * Calls the repository's observeHistoryItems and returns that ClientResult unchanged to the
 * caller.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class FlowHistoryItems {

    private final MeetingsApi repository;

    /**
     * The null check runs before the assignment, so a failed construction leaves no half-built
     * instance in use.
     */
    public FlowHistoryItems(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    public final ClientResult observeHistoryItems() {
        return this.repository.observeHistoryItems();
    }
}
