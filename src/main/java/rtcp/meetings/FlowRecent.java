/*
 * Returns the repository's observeRecent result.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class FlowRecent {

    private final MeetingsApi repository;

    /**
     * Checking here makes a missing repository fail at construction rather than at the first
     * observeRecent call.
     */
    public FlowRecent(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    public final ClientResult observeRecent() {
        return this.repository.observeRecent();
    }
}
