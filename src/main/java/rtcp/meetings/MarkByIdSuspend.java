/*
 * Marks by id through the repository's suspending markById and returns its outcome.
 */
package rtcp.meetings;

import kotlin.jvm.internal.Intrinsics;
import telviren.api.MeetingsApi;
import kotlin.coroutines.Continuation;

public final class MarkByIdSuspend {

    private final MeetingsApi repository;

    public MarkByIdSuspend(MeetingsApi rtcpMeetingsRepository) {
        Intrinsics.checkNotNullParameter(rtcpMeetingsRepository, "rtcpMeetingsRepository");
        this.repository = rtcpMeetingsRepository;
    }

    /**
     * id is not null-checked, so null or unknown ids reach markById as passed, and the returned
     * Object may be the suspension marker.
     */
    public final Object markById(String id, Continuation continuation) {
        return this.repository.markById(id, continuation);
    }
}
