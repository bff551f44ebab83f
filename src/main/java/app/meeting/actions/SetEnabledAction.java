/*
 * setEnabled passes its boolean unchanged to buildOption on the StreamView held since
 * construction; no state is kept here, and a null repository makes the constructor throw.
 */
package app.meeting.actions;

import app.feed.StreamView;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class SetEnabledAction {

    @NotNull
    private final StreamView repository;

    public SetEnabledAction(@NotNull StreamView meetingRepository) {
        Intrinsics.checkNotNullParameter(meetingRepository, "meetingRepository");
        this.repository = meetingRepository;
    }

    public final void setEnabled(boolean enabled) {
        this.repository.buildOption(enabled);
    }
}
