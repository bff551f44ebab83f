/*
 * getId returns the String from getTitle on the StreamView given at construction; the return
 * carries no null annotation, so nothing here rules out null.
 */
package app.meeting.actions;

import app.feed.StreamView;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class GetIdAction {

    @NotNull
    private final StreamView repository;

    public GetIdAction(@NotNull StreamView meetingRepository) {
        Intrinsics.checkNotNullParameter(meetingRepository, "meetingRepository");
        this.repository = meetingRepository;
    }

    public final String getId() {
        return this.repository.getTitle();
    }
}
