/*
 * Runs the repository's suspending purge, taking only the continuation, and returns its result.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.MeetingsApi;
import kotlin.coroutines.Continuation;

public final class PurgeSuspend {

    private final MeetingsApi repository;

    public PurgeSuspend(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * Everything purge does happens in the repository, because this method adds no confirmation or
     * guard.
     */
    public final Object purge(Continuation continuation) {
        return this.repository.purge(continuation);
    }
}
