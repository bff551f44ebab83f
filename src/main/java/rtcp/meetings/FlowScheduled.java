/*
 * Returns the ClientResult from the repository's observeScheduled.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class FlowScheduled {

    private final MeetingsApi repository;

    public FlowScheduled(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * Takes nothing and changes nothing, so its result is exactly the repository's.
     */
    public final ClientResult observeScheduled() {
        return this.repository.observeScheduled();
    }
}
