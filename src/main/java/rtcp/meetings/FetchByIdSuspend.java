package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.MeetingsApi;
import kotlin.coroutines.Continuation;

public final class FetchByIdSuspend {

    private final MeetingsApi repository;

    public FetchByIdSuspend(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * id is not passed to Intrinsics.checkNotNullParameter, so null or empty ids reach the repository as given.
     */
    public final Object fetchById(String id, Continuation continuation) {
        return this.repository.fetchById(id, continuation);
    }
}
