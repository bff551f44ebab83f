/*
 * Hands back the repository's observeStarred ClientResult unchanged.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class FlowStarred {

    /**
     * The field is final and is assigned in the constructor only after checkNotNullParameter
     * accepts the argument.
     */
    private final MeetingsApi repository;

    public FlowStarred(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    public final ClientResult observeStarred() {
        return this.repository.observeStarred();
    }
}
