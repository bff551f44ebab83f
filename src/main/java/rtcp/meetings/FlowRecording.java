/*
 * Passes through to the repository's observeRecording and returns the ClientResult it gives.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class FlowRecording {

    private final MeetingsApi repository;

    public FlowRecording(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * Exceptions thrown by the repository are not caught here and propagate to the caller.
     */
    public final ClientResult observeRecording() {
        return this.repository.observeRecording();
    }
}
