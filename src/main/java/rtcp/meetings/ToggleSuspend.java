/*
 * Forwards a boolean to the repository's suspending toggleFlag and returns its result.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.MeetingsApi;
import kotlin.coroutines.Continuation;

public final class ToggleSuspend {

    private final MeetingsApi repository;

    public ToggleSuspend(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * The flag is passed as given rather than inverted here, so any toggling happens inside the
     * repository.
     */
    public final Object toggleFlag(boolean flag, Continuation continuation) {
        return this.repository.toggleFlag(flag, continuation);
    }
}
