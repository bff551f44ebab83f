/*
 * Delegates to the repository's observeTagged.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class FlowTagged {

    private final MeetingsApi repository;

    /**
     * A null argument fails here immediately, before the field is set.
     */
    public FlowTagged(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    public final ClientResult observeTagged() {
        return this.repository.observeTagged();
    }
}
