package app.meeting.actions;

import app.feed.StreamView;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ReloadAction {

    @NotNull
    private final StreamView repository;

    public ReloadAction(@NotNull StreamView meetingRepository) {
        Intrinsics.checkNotNullParameter(meetingRepository, "meetingRepository");
        this.repository = meetingRepository;
    }

    /**
     * Only forwards to refresh; nothing here guards against repeated or overlapping calls.
     */
    public final void reload() {
        this.repository.refresh();
    }
}
