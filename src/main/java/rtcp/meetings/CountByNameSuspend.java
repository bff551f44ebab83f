/*
 * Counts by a name string through the repository in a suspending call, and hands back whatever the
 * repository returns.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.MeetingsApi;
import kotlin.coroutines.Continuation;

public final class CountByNameSuspend {

    private final MeetingsApi repository;

    public CountByNameSuspend(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * name is not null-checked here, so a null name reaches countByName as given.
     */
    public final Object countByName(String name, Continuation continuation) {
        return this.repository.countByName(name, continuation);
    }
}
