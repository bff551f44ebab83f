/*
 * Reads a NavController from getScrollState on the StreamView held since construction and returns
 * it unchanged; SetNavControllerAction passes one the other way through setScrollState.
 */
package app.meeting.actions;

import androidx.navigation.NavController;
import app.feed.StreamView;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class GetNavControllerAction {

    @NotNull
    private final StreamView repository;

    public GetNavControllerAction(@NotNull StreamView meetingRepository) {
        Intrinsics.checkNotNullParameter(meetingRepository, "meetingRepository");
        this.repository = meetingRepository;
    }

    @NotNull
    public final NavController getNavController() {
        return this.repository.getScrollState();
    }
}
