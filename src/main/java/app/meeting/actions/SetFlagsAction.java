/*
 * setFlags passes both booleans, in the same order, to updateState on the StreamView given at
 * construction; this class keeps no state besides that reference and checks nothing.
 */
package app.meeting.actions;

import app.feed.StreamView;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class SetFlagsAction {

    @NotNull
    private StreamView repository;

    public SetFlagsAction(@NotNull StreamView meetingRepository) {
        Intrinsics.checkNotNullParameter(meetingRepository, "meetingRepository");
        this.repository = meetingRepository;
    }

    public final void setFlags(boolean flagA, boolean flagB) {
        this.repository.updateState(flagA, flagB);
    }
}
