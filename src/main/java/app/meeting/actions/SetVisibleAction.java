/*
 * setVisible passes its boolean unchanged to setMuted on the StreamView held since construction;
 * no state is kept here, and the constructor throws on a null repository.
 */
package app.meeting.actions;

import app.feed.StreamView;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class SetVisibleAction {

    @NotNull
    private final StreamView repository;

    public SetVisibleAction(@NotNull StreamView meetingRepository) {
        Intrinsics.checkNotNullParameter(meetingRepository, "meetingRepository");
        this.repository = meetingRepository;
    }

    public final void setVisible(boolean visible) {
        this.repository.setMuted(visible);
    }
}
