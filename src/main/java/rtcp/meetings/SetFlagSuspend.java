/*
 * Sets a boolean flag through the repository's suspending setFlag and returns its result.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.MeetingsApi;
import kotlin.coroutines.Continuation;

public final class SetFlagSuspend {

    private final MeetingsApi repository;

    public SetFlagSuspend(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * No local state is kept, so the repository alone decides what happens when the same value is
     * sent again.
     */
    public final Object setFlag(boolean flag, Continuation continuation) {
        return this.repository.setFlag(flag, continuation);
    }
}
