package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.MeetingsApi;
import kotlin.coroutines.Continuation;

public final class FetchByPairSuspend {

    private final MeetingsApi repository;

    public FetchByPairSuspend(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * Both ids are forwarded in the same order, id then meetingId; neither goes to Intrinsics.checkNotNullParameter.
     */
    public final Object fetchByPair(String id, String meetingId, Continuation continuation) {
        return this.repository.fetchByPair(id, meetingId, continuation);
    }
}
