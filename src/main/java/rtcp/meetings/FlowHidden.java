/*
 * Returns what the repository's observeHidden produces.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class FlowHidden {

    /**
     * The field is set only by the constructor after checkNotNullParameter, so observeHidden can
     * rely on it being non-null.
     */
    private final MeetingsApi repository;

    public FlowHidden(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    public final ClientResult observeHidden() {
        return this.repository.observeHidden();
    }
}
