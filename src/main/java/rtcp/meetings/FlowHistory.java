/*
 * Exposes the repository's observeHistory as its only operation, with no arguments.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class FlowHistory {

    private final MeetingsApi repository;

    public FlowHistory(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * Nothing is cached or transformed, so the ClientResult comes from the repository on each
     * call.
     */
    public final ClientResult observeHistory() {
        return this.repository.observeHistory();
    }
}
