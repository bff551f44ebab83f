/*
 * Passes a NavController to setScrollState on the StreamView held since construction;
 * GetNavControllerAction reads one back through getScrollState.
 */
package app.meeting.actions;

import androidx.navigation.NavController;
import app.feed.StreamView;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class SetNavControllerAction {

    @NotNull
    private final StreamView repository;

    public SetNavControllerAction(@NotNull StreamView meetingRepository) {
        Intrinsics.checkNotNullParameter(meetingRepository, "meetingRepository");
        this.repository = meetingRepository;
    }

    public final void setNavController(@NotNull NavController navController) {
        // Throws before the call when navController is null, so the repository never receives null
        // from this method.
        Intrinsics.checkNotNullParameter(navController, "navController");
        this.repository.setScrollState(navController);
    }
}
