/*
 * Looks up by a string key through the repository as a suspending call, and returns that call's
 * result.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.MeetingsApi;
import kotlin.coroutines.Continuation;

public final class FetchByKeySuspend {

    private final MeetingsApi repository;

    public FetchByKeySuspend(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * Unlike the repository passed to the constructor, key is not null-checked, so a null key
     * reaches fetchByKey as given.
     */
    public final Object fetchByKey(String key, Continuation continuation) {
        return this.repository.fetchByKey(key, continuation);
    }
}
