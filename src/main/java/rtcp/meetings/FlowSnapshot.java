/*
 * Returns the repository's observeSnapshot result with no processing.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class FlowSnapshot {

    private final MeetingsApi repository;

    public FlowSnapshot(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * There are no arguments and no caching, so each call goes to the repository again.
     */
    public final ClientResult observeSnapshot() {
        return this.repository.observeSnapshot();
    }
}
