/*
 * Returns whatever the repository's observePending produces.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class FlowPending {

    private final MeetingsApi repository;

    /**
     * A null repository stops construction with an exception from checkNotNullParameter.
     */
    public FlowPending(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    public final ClientResult observePending() {
        return this.repository.observePending();
    }
}
