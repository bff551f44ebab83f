/*
 * Wraps one StreamView, fixed at construction, and turns clear() into a call to its release(); the
 * constructor throws if handed a null repository.
 */
package app.meeting.actions;

import app.feed.StreamView;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ClearAction {

    @NotNull
    private final StreamView repository;

    public ClearAction(@NotNull StreamView meetingRepository) {
        Intrinsics.checkNotNullParameter(meetingRepository, "meetingRepository");
        this.repository = meetingRepository;
    }

    public final void clear() {
        this.repository.release();
    }
}
