/*
 * Exposes the repository's observeRemote as is.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class FlowRemote {

    /**
     * Held for the lifetime of the instance; there is no setter, so it cannot be swapped later.
     */
    private final MeetingsApi repository;

    public FlowRemote(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    public final ClientResult observeRemote() {
        return this.repository.observeRemote();
    }
}
