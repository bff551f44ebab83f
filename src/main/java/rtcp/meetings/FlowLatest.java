/*
 * Returns the repository's observeLatest result.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class FlowLatest {

    private final MeetingsApi repository;

    /**
     * A null repository is rejected up front; otherwise the failure would surface only when
     * observeLatest runs.
     */
    public FlowLatest(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    public final ClientResult observeLatest() {
        return this.repository.observeLatest();
    }
}
