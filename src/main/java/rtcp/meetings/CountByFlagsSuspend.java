/*
 * Asks the repository to count by two boolean flags through a suspending call, and returns its
 * result unchanged.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.MeetingsApi;
import kotlin.coroutines.Continuation;

public final class CountByFlagsSuspend {

    private final MeetingsApi repository;

    public CountByFlagsSuspend(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * flag and otherFlag go to the repository in the same positions, so swapping them at a call
     * site passes different values to countByFlags.
     */
    public final Object countByFlags(boolean flag, boolean otherFlag, Continuation continuation) {
        return this.repository.countByFlags(flag, otherFlag, continuation);
    }
}
