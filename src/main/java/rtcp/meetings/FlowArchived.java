/*
 * Gives callers the repository's observeArchived result unchanged.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class FlowArchived {

    /**
     * Holds the one repository this class talks to, which is checked for null at construction and
     * never reassigned.
     */
    private final MeetingsApi repository;

    public FlowArchived(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    public final ClientResult observeArchived() {
        return this.repository.observeArchived();
    }
}
