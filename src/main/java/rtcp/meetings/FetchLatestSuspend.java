/*
 * Runs the repository's argument-free suspending fetchLatest and returns what it yields.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.MeetingsApi;
import kotlin.coroutines.Continuation;

public final class FetchLatestSuspend {

    private final MeetingsApi repository;

    /**
     * checkNotNullParameter makes construction fail at once on a null repository, so fetchLatest
     * never dereferences null.
     */
    public FetchLatestSuspend(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    public final Object fetchLatest(Continuation continuation) {
        return this.repository.fetchLatest(continuation);
    }
}
