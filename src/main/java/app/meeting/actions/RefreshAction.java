/*
 * refresh() forwards to clear() on the StreamView given at construction and adds no checks of its
 * own; the constructor throws when passed null.
 */
package app.meeting.actions;

import app.feed.StreamView;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class RefreshAction {

    @NotNull
    private final StreamView repository;

    public RefreshAction(@NotNull StreamView meetingRepository) {
        Intrinsics.checkNotNullParameter(meetingRepository, "meetingRepository");
        this.repository = meetingRepository;
    }

    public final void refresh() {
        this.repository.clear();
    }
}
