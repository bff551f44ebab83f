/*
 * Sends isPinned to the repository's suspending setPinned and returns what that call returns.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.MeetingsApi;
import kotlin.coroutines.Continuation;

public final class SetPinnedSuspend {

    private final MeetingsApi repository;

    public SetPinnedSuspend(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * The Object result follows the suspend convention: it is either a value, or the suspension
     * marker with the value sent to the continuation later.
     */
    public final Object setPinned(boolean isPinned, Continuation continuation) {
        return this.repository.setPinned(isPinned, continuation);
    }
}
