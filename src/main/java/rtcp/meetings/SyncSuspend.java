/*
 * Runs the repository's suspending sync and returns its outcome unchanged.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.MeetingsApi;
import kotlin.coroutines.Continuation;

public final class SyncSuspend {

    private final MeetingsApi repository;

    /**
     * Rejecting null here keeps sync from failing later with a null dereference.
     */
    public SyncSuspend(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    public final Object sync(Continuation continuation) {
        return this.repository.sync(continuation);
    }
}
