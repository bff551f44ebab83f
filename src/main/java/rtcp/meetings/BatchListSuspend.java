/*
 * Forwards a list to the repository's suspending updateList call and returns its outcome
 * untouched.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import telviren.api.MeetingsApi;
import kotlin.coroutines.Continuation;

public final class BatchListSuspend {

    private final MeetingsApi repository;

    public BatchListSuspend(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * Neither list nor continuation is null-checked here, and the returned Object may be Kotlin's
     * suspension marker rather than a value.
     */
    public final Object updateList(List list, Continuation continuation) {
        return this.repository.updateList(list, continuation);
    }
}
