/*
 * Returns the repository's observeClosed result as is.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class FlowClosed {

    private final MeetingsApi repository;

    /**
     * Constructing with null fails at once in checkNotNullParameter, and the error names
     * rtcpMeetingsRepository.
     */
    public FlowClosed(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    public final ClientResult observeClosed() {
        return this.repository.observeClosed();
    }
}
