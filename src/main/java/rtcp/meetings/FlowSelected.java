/*
 * Delegates to observeSelected on the repository and returns its result untouched.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class FlowSelected {

    private final MeetingsApi repository;

    /**
     * The parameter name is passed as a string, so a null argument is reported by name.
     */
    public FlowSelected(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    public final ClientResult observeSelected() {
        return this.repository.observeSelected();
    }
}
