/*
 * Forwards a view type String to showMessage on the StreamView given at construction.
 */
package app.meeting.actions;

import app.feed.StreamView;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class SetViewTypeAction {

    @NotNull
    private final StreamView repository;

    public SetViewTypeAction(@NotNull StreamView meetingRepository) {
        Intrinsics.checkNotNullParameter(meetingRepository, "meetingRepository");
        this.repository = meetingRepository;
    }

    public final void setViewType(@NotNull String viewType) {
        // A null viewType throws here before showMessage runs; any non-null string, empty
        // included, is passed through unchecked.
        Intrinsics.checkNotNullParameter(viewType, "viewType");
        this.repository.showMessage(viewType);
    }
}
