/*
 * Returns the long from getTimestamp on the StreamView supplied at construction, with no
 * conversion or caching; the constructor throws when the repository is null.
 */
package app.meeting.actions;

import app.feed.StreamView;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class GetTimestampAction {

    @NotNull
    private final StreamView repository;

    public GetTimestampAction(@NotNull StreamView meetingRepository) {
        Intrinsics.checkNotNullParameter(meetingRepository, "meetingRepository");
        this.repository = meetingRepository;
    }

    public final long getTimestamp() {
        return this.repository.getTimestamp();
    }
}
