/*
 * Reads the current LayoutMode by calling getUser on the StreamView set in the constructor; the
 * constructor throws when given null, so the field is never null.
 */
package app.meeting.actions;

import app.feed.StreamView;
import kotlin.jvm.internal.Intrinsics;
import app.meeting2.LayoutMode;
import org.jetbrains.annotations.NotNull;

public final class GetConfigAction {

    @NotNull
    private final StreamView repository;

    public GetConfigAction(@NotNull StreamView meetingRepository) {
        Intrinsics.checkNotNullParameter(meetingRepository, "meetingRepository");
        this.repository = meetingRepository;
    }

    @NotNull
    public final LayoutMode getConfig() {
        return this.repository.getUser();
    }
}
