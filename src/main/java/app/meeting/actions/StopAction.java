/*
 * stop() forwards directly to stop() on the StreamView supplied at construction, adding no checks
 * or state; the constructor throws if handed null.
 */
package app.meeting.actions;

import app.feed.StreamView;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class StopAction {

    @NotNull
    private final StreamView repository;

    public StopAction(@NotNull StreamView meetingRepository) {
        Intrinsics.checkNotNullParameter(meetingRepository, "meetingRepository");
        this.repository = meetingRepository;
    }

    public final void stop() {
        this.repository.stop();
    }
}
