/*
 * Returns the repository's observeAll result directly, adding nothing but a null-checked
 * dependency.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class FlowAll {

    private final MeetingsApi repository;

    /**
     * A null repository is rejected here, before any observeAll call can happen.
     */
    public FlowAll(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    public final ClientResult observeAll() {
        return this.repository.observeAll();
    }
}
