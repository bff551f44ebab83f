/*
 * Delegates to the repository's observeArchive and hands its ClientResult straight back, taking no
 * continuation.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class FlowArchive {

    private final MeetingsApi repository;

    public FlowArchive(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * Each call asks the repository anew, because nothing is cached here.
     */
    public final ClientResult observeArchive() {
        return this.repository.observeArchive();
    }
}
