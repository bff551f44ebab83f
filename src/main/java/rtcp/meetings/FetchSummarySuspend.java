/*
 * Runs the repository's suspending fetchSummary with only the continuation, and returns its result
 * unchanged.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.MeetingsApi;
import kotlin.coroutines.Continuation;

public final class FetchSummarySuspend {

    private final MeetingsApi repository;

    public FetchSummarySuspend(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * The returned Object may be Kotlin's suspension marker, in which case the caller's
     * continuation later receives the real value.
     */
    public final Object fetchSummary(Continuation continuation) {
        return this.repository.fetchSummary(continuation);
    }
}
