/*
 * Observes meetings by a MeetingsRange: it hands the range to the repository's observeByRange and
 * returns the result.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;
import model.MeetingsRange;

public final class FlowByRange {

    private final MeetingsApi repository;

    public FlowByRange(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * Only the repository gets a null check, so meetingsRange goes through as passed, null
     * included.
     */
    public final ClientResult observeByRange(MeetingsRange meetingsRange) {
        return this.repository.observeByRange(meetingsRange);
    }
}
