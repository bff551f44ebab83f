/*
 * Fetches an ApiResult for an optional id through createItemFor on the held StreamView, with a
 * static entry point that lets callers leave the id out.
 */
package app.meeting.actions;

import app.feed.StreamView;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import rtcp.meetings.model.ApiResult;

public final class GetByIdAction {

    @NotNull
    private final StreamView repository;

    public GetByIdAction(@NotNull StreamView meetingRepository) {
        Intrinsics.checkNotNullParameter(meetingRepository, "meetingRepository");
        this.repository = meetingRepository;
    }

    // Default-argument entry: bit 0 of the mask means the id was omitted
    public static ApiResult getById$default(GetByIdAction action, String id, int mask, Object marker) {
        // Example: a mask of 1 replaces whatever id was passed with null, a mask of 0 keeps it,
        // and marker is never read.
        if ((mask & 1) != 0) {
            id = null;
        }
        return action.getById(id);
    }

    @NotNull
    public final ApiResult getById(@Nullable String id) {
        // A null id is passed on as is.
        return this.repository.createItemFor(id);
    }
}
