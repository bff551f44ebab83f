/*
 * Forwards to the repository's observeMuted with no arguments.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class FlowMuted {

    private final MeetingsApi repository;

    /**
     * checkNotNullParameter guards the only input this class keeps.
     */
    public FlowMuted(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    public final ClientResult observeMuted() {
        return this.repository.observeMuted();
    }
}
