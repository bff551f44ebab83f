/*
 * Holds one StreamView, set once in the constructor, which throws on null; close() forwards
 * straight to its pause() and adds no state or checks.
 */
package app.meeting.actions;

import app.feed.StreamView;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class CloseAction {

    @NotNull
    private final StreamView repository;

    public CloseAction(@NotNull StreamView meetingRepository) {
        Intrinsics.checkNotNullParameter(meetingRepository, "meetingRepository");
        this.repository = meetingRepository;
    }

    public final void close() {
        this.repository.pause();
    }
}
