/*
 * Routes disconnect() to dismissDialog() on the StreamView supplied at construction; the
 * constructor's Intrinsics check throws on a null repository before the field is set.
 */
package app.meeting.actions;

import app.feed.StreamView;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class DisconnectAction {

    @NotNull
    private final StreamView repository;

    public DisconnectAction(@NotNull StreamView meetingRepository) {
        Intrinsics.checkNotNullParameter(meetingRepository, "meetingRepository");
        this.repository = meetingRepository;
    }

    public final void disconnect() {
        this.repository.dismissDialog();
    }
}
