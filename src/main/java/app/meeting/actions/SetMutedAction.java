/*
 * setMuted hands its boolean unchanged to setPlaying on the StreamView kept from construction;
 * nothing is stored or validated here, and a null repository throws.
 */
package app.meeting.actions;

import app.feed.StreamView;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class SetMutedAction {

    @NotNull
    private final StreamView repository;

    public SetMutedAction(@NotNull StreamView meetingRepository) {
        Intrinsics.checkNotNullParameter(meetingRepository, "meetingRepository");
        this.repository = meetingRepository;
    }

    public final void setMuted(boolean muted) {
        this.repository.setPlaying(muted);
    }
}
