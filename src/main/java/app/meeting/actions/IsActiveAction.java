/*
 * isActive reports the boolean from isVisible on the StreamView supplied at construction, read
 * fresh on each call; a null repository makes the constructor throw.
 */
package app.meeting.actions;

import app.feed.StreamView;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class IsActiveAction {

    @NotNull
    private final StreamView repository;

    public IsActiveAction(@NotNull StreamView meetingRepository) {
        Intrinsics.checkNotNullParameter(meetingRepository, "meetingRepository");
        this.repository = meetingRepository;
    }

    public final boolean isActive() {
        return this.repository.isVisible();
    }
}
