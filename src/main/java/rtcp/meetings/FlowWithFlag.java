/*
 * Hands a boolean to the repository's observeWithFlag and returns its ClientResult.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class FlowWithFlag {

    private final MeetingsApi repository;

    public FlowWithFlag(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * flag is a primitive, so it cannot be null, and true and false both reach the repository as
     * given.
     */
    public final ClientResult observeWithFlag(boolean flag) {
        return this.repository.observeWithFlag(flag);
    }
}
