/*
 * Wraps the repository's observeDrafts behind a single method.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class FlowDrafts {

    private final MeetingsApi repository;

    public FlowDrafts(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * The repository is the only state, so each call goes to observeDrafts afresh.
     */
    public final ClientResult observeDrafts() {
        return this.repository.observeDrafts();
    }
}
