/*
 * Delegates to the repository's observePinned.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class FlowPinned {

    private final MeetingsApi repository;

    public FlowPinned(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * The repository's result is returned directly, so any change in observePinned shows up here
     * unaltered.
     */
    public final ClientResult observePinned() {
        return this.repository.observePinned();
    }
}
