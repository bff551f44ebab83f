package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.ClientResult;
import telviren.api.MeetingsApi;
import model.MeetingsQueryOptions;

public final class FlowByOrder {

    private final MeetingsApi repository;

    public FlowByOrder(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * meetingsQueryOptions is forwarded as given, including null, since only the repository is
     * passed to Intrinsics.checkNotNullParameter.
     */
    public final ClientResult observeByOrder(MeetingsQueryOptions meetingsQueryOptions) {
        return this.repository.observeByOrder(meetingsQueryOptions);
    }
}
