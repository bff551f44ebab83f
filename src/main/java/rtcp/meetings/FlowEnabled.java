/*
 * Forwards a boolean to the repository's observeEnabled and returns the resulting ClientResult.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class FlowEnabled {

    private final MeetingsApi repository;

    public FlowEnabled(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * flag is a primitive, so there is no null case, and both true and false pass through
     * unchanged.
     */
    public final ClientResult observeEnabled(boolean flag) {
        return this.repository.observeEnabled(flag);
    }
}
