/*
 * Delegates to observeLocal on the repository and returns its result.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class FlowLocal {

    /**
     * The field is final, so the one repository passed at construction serves every observeLocal
     * call.
     */
    private final MeetingsApi repository;

    public FlowLocal(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    public final ClientResult observeLocal() {
        return this.repository.observeLocal();
    }
}
