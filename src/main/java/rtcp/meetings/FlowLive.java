/*
 * Gives direct access to the repository's observeLive.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class FlowLive {

    private final MeetingsApi repository;

    public FlowLive(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * Takes no arguments and no continuation, and returns the repository's ClientResult as it
     * comes.
     */
    public final ClientResult observeLive() {
        return this.repository.observeLive();
    }
}
