/*
 * Sends a non-null String to openLink on the StreamView held since construction.
 */
package app.meeting.actions;

import app.feed.StreamView;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class SetTitleAction {

    @NotNull
    private final StreamView repository;

    public SetTitleAction(@NotNull StreamView meetingRepository) {
        Intrinsics.checkNotNullParameter(meetingRepository, "meetingRepository");
        this.repository = meetingRepository;
    }

    public final void setTitle(@NotNull String title) {
        // A null title throws here, before openLink is reached; an empty string is passed on
        // unchecked.
        Intrinsics.checkNotNullParameter(title, "title");
        this.repository.openLink(title);
    }
}
