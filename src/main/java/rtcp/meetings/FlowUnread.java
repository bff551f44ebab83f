/*
 * Returns the repository's observeUnread result unaltered.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class FlowUnread {

    private final MeetingsApi repository;

    public FlowUnread(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * There are no inputs to check, and the repository was verified non-null at construction.
     */
    public final ClientResult observeUnread() {
        return this.repository.observeUnread();
    }
}
