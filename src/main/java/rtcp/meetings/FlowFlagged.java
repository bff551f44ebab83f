/*
 * Hands flag to the repository's observeFlagged and returns its result unaltered.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class FlowFlagged {

    private final MeetingsApi repository;

    public FlowFlagged(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * The boolean goes through as given, so true and false each get the repository's own behavior
     * for that value.
     */
    public final ClientResult observeFlagged(boolean flag) {
        return this.repository.observeFlagged(flag);
    }
}
