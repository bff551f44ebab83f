/*
 * setOffset passes dx and dy, in that order and unchanged, to scrollBy on the StreamView given at
 * construction; no clamping or state lives in this class.
 */
package app.meeting.actions;

import app.feed.StreamView;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class SetOffsetAction {

    @NotNull
    private final StreamView repository;

    public SetOffsetAction(@NotNull StreamView meetingRepository) {
        Intrinsics.checkNotNullParameter(meetingRepository, "meetingRepository");
        this.repository = meetingRepository;
    }

    public final void setOffset(float dx, float dy) {
        this.repository.scrollBy(dx, dy);
    }
}
