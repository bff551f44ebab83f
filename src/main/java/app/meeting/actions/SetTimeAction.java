/*
 * setTime forwards its long unchanged to seekTo on the held StreamView, with no range check; the
 * constructor throws when the repository is null.
 */
package app.meeting.actions;

import app.feed.StreamView;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class SetTimeAction {

    @NotNull
    private final StreamView repository;

    public SetTimeAction(@NotNull StreamView meetingRepository) {
        Intrinsics.checkNotNullParameter(meetingRepository, "meetingRepository");
        this.repository = meetingRepository;
    }

    public final void setTime(long time) {
        this.repository.seekTo(time);
    }
}
