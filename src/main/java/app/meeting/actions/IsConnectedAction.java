/*
 * isConnected returns the boolean from isExpanded on the StreamView held since construction, read
 * again on each call; the constructor throws if the repository is null.
 */
package app.meeting.actions;

import app.feed.StreamView;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class IsConnectedAction {

    @NotNull
    private final StreamView repository;

    public IsConnectedAction(@NotNull StreamView meetingRepository) {
        Intrinsics.checkNotNullParameter(meetingRepository, "meetingRepository");
        this.repository = meetingRepository;
    }

    public final boolean isConnected() {
        return this.repository.isExpanded();
    }
}
