/*
 * Returns the repository's observeOwned ClientResult unchanged.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class FlowOwned {

    /**
     * Assigned once, after a null check in the constructor, and read by observeOwned.
     */
    private final MeetingsApi repository;

    public FlowOwned(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    public final ClientResult observeOwned() {
        return this.repository.observeOwned();
    }
}
