/*
 * Returns what the repository's observeSubscribed yields.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class FlowSubscribed {

    private final MeetingsApi repository;

    public FlowSubscribed(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * Repository exceptions propagate to the caller, since nothing here catches them.
     */
    public final ClientResult observeSubscribed() {
        return this.repository.observeSubscribed();
    }
}
