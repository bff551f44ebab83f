/*
 * Returns the repository's observeQueued result.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class FlowQueued {

    /**
     * This is the only state the class holds, and it is final and non-null once construction
     * succeeds.
     */
    private final MeetingsApi repository;

    public FlowQueued(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    public final ClientResult observeQueued() {
        return this.repository.observeQueued();
    }
}
