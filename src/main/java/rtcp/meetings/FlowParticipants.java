/*
 * Hands back the ClientResult from the repository's observeParticipants, adding no filtering or
 * mapping.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;

public final class FlowParticipants {

    private final MeetingsApi repository;

    public FlowParticipants(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * The repository alone determines the content of what is returned.
     */
    public final ClientResult observeParticipants() {
        return this.repository.observeParticipants();
    }
}
