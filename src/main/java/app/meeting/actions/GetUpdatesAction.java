/*
 * Exposes the coroutine Flow from getPlayerState on the held StreamView; the Flow is returned as
 * is and this class starts no collection of it itself.
 */
package app.meeting.actions;

import app.feed.StreamView;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;
import org.jetbrains.annotations.NotNull;

public final class GetUpdatesAction {

    @NotNull
    private final StreamView repository;

    public GetUpdatesAction(@NotNull StreamView meetingRepository) {
        Intrinsics.checkNotNullParameter(meetingRepository, "meetingRepository");
        this.repository = meetingRepository;
    }

    @NotNull
    public final Flow getUpdates() {
        return this.repository.getPlayerState();
    }
}
