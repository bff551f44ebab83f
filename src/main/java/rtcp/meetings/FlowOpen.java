/*
 * Exposes the repository's observeOpen and returns what it gives back.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class FlowOpen {

    private final MeetingsApi repository;

    public FlowOpen(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * This is a plain call with no parameters, so there are no inputs to validate here.
     */
    public final ClientResult observeOpen() {
        return this.repository.observeOpen();
    }
}
