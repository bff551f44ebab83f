/*
 * Fetches by a list of ids through the repository's suspending fetchByIds, adding no logic of its
 * own.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import telviren.api.MeetingsApi;
import kotlin.coroutines.Continuation;

public final class FetchByIdsSuspend {

    private final MeetingsApi repository;

    public FetchByIdsSuspend(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * ids goes through unchecked, whether empty or null, so the repository alone decides how those
     * cases are handled.
     */
    public final Object fetchByIds(List ids, Continuation continuation) {
        return this.repository.fetchByIds(ids, continuation);
    }
}
