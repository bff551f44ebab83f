/*
 * Passes a MeetingsCriteria object to the repository's observeByCriteria and returns the
 * ClientResult it produces.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;
import model.MeetingsCriteria;

public final class FlowByCriteria {

    private final MeetingsApi repository;

    public FlowByCriteria(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * meetingsParams is not null-checked here, so a null value reaches the repository as given.
     */
    public final ClientResult observeByCriteria(MeetingsCriteria meetingsParams) {
        return this.repository.observeByCriteria(meetingsParams);
    }
}
