/*
 * getStatus returns the raw kotlin Pair produced by getReference on the StreamView set at
 * construction; its element types are not stated here, so callers must cast them.
 */
package app.meeting.actions;

import app.feed.StreamView;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class GetStatusAction {

    @NotNull
    private final StreamView repository;

    public GetStatusAction(@NotNull StreamView meetingRepository) {
        Intrinsics.checkNotNullParameter(meetingRepository, "meetingRepository");
        this.repository = meetingRepository;
    }

    @NotNull
    public final Pair getStatus() {
        return this.repository.getReference();
    }
}
