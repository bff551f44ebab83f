/*
 * Supplies an ApiResult by delegating to getStatusItem on the StreamView passed in at
 * construction; nothing is cached here, so each call asks the repository again.
 */
package app.meeting.actions;

import app.feed.StreamView;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import rtcp.meetings.model.ApiResult;

public final class GetCurrentStateAction {

    @NotNull
    private final StreamView repository;

    public GetCurrentStateAction(@NotNull StreamView meetingRepository) {
        Intrinsics.checkNotNullParameter(meetingRepository, "meetingRepository");
        this.repository = meetingRepository;
    }

    @NotNull
    public final ApiResult getCurrentState() {
        return this.repository.getStatusItem();
    }
}
