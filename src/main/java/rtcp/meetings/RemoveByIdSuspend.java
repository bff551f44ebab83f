package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.MeetingsApi;
import kotlin.coroutines.Continuation;

public final class RemoveByIdSuspend {

    private final MeetingsApi repository;

    public RemoveByIdSuspend(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * id is not given to Intrinsics.checkNotNullParameter, so null or unknown ids reach the repository as passed.
     */
    public final Object removeById(String id, Continuation continuation) {
        return this.repository.removeById(id, continuation);
    }
}
