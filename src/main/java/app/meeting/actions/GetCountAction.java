/*
 * Returns the int from getProgress on the StreamView supplied at construction, unchanged; a null
 * repository makes the constructor throw.
 */
package app.meeting.actions;

import app.feed.StreamView;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class GetCountAction {

    @NotNull
    private final StreamView repository;

    public GetCountAction(@NotNull StreamView meetingRepository) {
        Intrinsics.checkNotNullParameter(meetingRepository, "meetingRepository");
        this.repository = meetingRepository;
    }

    public final int getCount() {
        return this.repository.getProgress();
    }
}
