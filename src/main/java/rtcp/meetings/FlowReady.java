/*
 * Calls observeReady on the repository and returns its ClientResult.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class FlowReady {

    private final MeetingsApi repository;

    public FlowReady(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * There are no parameters and no checks here, and exceptions from the repository reach the
     * caller unchanged.
     */
    public final ClientResult observeReady() {
        return this.repository.observeReady();
    }
}
