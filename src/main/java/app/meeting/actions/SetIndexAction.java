/*
 * setIndex forwards its int unchanged to setProgress on the held StreamView; no range check
 * happens here, so negative or large values reach the repository as given.
 */
package app.meeting.actions;

import app.feed.StreamView;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class SetIndexAction {

    @NotNull
    private final StreamView repository;

    public SetIndexAction(@NotNull StreamView meetingRepository) {
        Intrinsics.checkNotNullParameter(meetingRepository, "meetingRepository");
        this.repository = meetingRepository;
    }

    public final void setIndex(int index) {
        this.repository.setProgress(index);
    }
}
