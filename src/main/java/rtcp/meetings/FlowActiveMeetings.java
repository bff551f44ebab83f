/*
 * Exposes the repository's observeActiveMeetings as a plain call and returns its ClientResult as
 * is.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class FlowActiveMeetings {

    /**
     * The field is final and set once in the constructor after a null check, so each call uses the
     * same repository.
     */
    private final MeetingsApi repository;

    public FlowActiveMeetings(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    public final ClientResult observeActiveMeetings() {
        return this.repository.observeActiveMeetings();
    }
}
