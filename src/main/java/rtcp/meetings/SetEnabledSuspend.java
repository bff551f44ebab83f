/*
 * Passes an enabled state to the repository's suspending setEnabled and returns its outcome.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.MeetingsApi;
import kotlin.coroutines.Continuation;

public final class SetEnabledSuspend {

    private final MeetingsApi repository;

    public SetEnabledSuspend(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * isEnabled is forwarded as given, so calling twice with the same value makes two repository
     * calls, as nothing here tracks the prior state.
     */
    public final Object setEnabled(boolean isEnabled, Continuation continuation) {
        return this.repository.setEnabled(isEnabled, continuation);
    }
}
