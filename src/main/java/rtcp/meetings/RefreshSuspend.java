/*
 * Starts the repository's suspending refresh and returns what that call returns.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.MeetingsApi;
import kotlin.coroutines.Continuation;

public final class RefreshSuspend {

    private final MeetingsApi repository;

    public RefreshSuspend(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * The result may be Kotlin's suspension marker, with the final value delivered to the
     * continuation.
     */
    public final Object refresh(Continuation continuation) {
        return this.repository.refresh(continuation);
    }
}
