/*
 * Passes the call through to observeVisible on the repository and returns its result.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class FlowVisible {

    /**
     * This is the only dependency and is fixed at construction, so any MeetingsApi implementation
     * can be supplied here.
     */
    private final MeetingsApi repository;

    public FlowVisible(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    public final ClientResult observeVisible() {
        return this.repository.observeVisible();
    }
}
