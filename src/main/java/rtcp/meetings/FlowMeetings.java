/*
 * Returns the repository's observeMeetings result without change.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class FlowMeetings {

    private final MeetingsApi repository;

    public FlowMeetings(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * Nothing is stored between calls, so the repository decides what each call returns.
     */
    public final ClientResult observeMeetings() {
        return this.repository.observeMeetings();
    }
}
