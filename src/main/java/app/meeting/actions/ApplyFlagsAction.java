package app.meeting.actions;

import app.feed.StreamView;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ApplyFlagsAction {

    @NotNull
    private final StreamView repository;

    public ApplyFlagsAction(@NotNull StreamView meetingRepository) {
        Intrinsics.checkNotNullParameter(meetingRepository, "meetingRepository");
        this.repository = meetingRepository;
    }

    /**
     * Both flags go to createToggle in the same order; this class adds no checks or state.
     */
    public final void applyFlags(boolean flagA, boolean flagB) {
        this.repository.createToggle(flagA, flagB);
    }
}
