/*
 * Keeps one StreamView from its constructor, which throws on null, and lets end() trigger a call
 * on it.
 */
package app.meeting.actions;

import app.feed.StreamView;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class EndMeetingAction {

    @NotNull
    private final StreamView repository;

    public EndMeetingAction(@NotNull StreamView meetingRepository) {
        Intrinsics.checkNotNullParameter(meetingRepository, "meetingRepository");
        this.repository = meetingRepository;
    }

    public final void end() {
        // Calls getLast only for its effect; whatever it returns is dropped.
        this.repository.getLast();
    }
}
