/*
 * Holds one StreamView from its constructor, which throws on null, and lets reset() trigger a call
 * on it.
 */
package app.meeting.actions;

import app.feed.StreamView;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ResetAction {

    @NotNull
    private final StreamView repository;

    public ResetAction(@NotNull StreamView meetingRepository) {
        Intrinsics.checkNotNullParameter(meetingRepository, "meetingRepository");
        this.repository = meetingRepository;
    }

    public final void reset() {
        // Calls getRetry only for its effect; any value it returns is dropped.
        this.repository.getRetry();
    }
}
