/*
 * getFlow returns whatever ApiResult getSecondItem yields on the held StreamView, with no caching,
 * so every call reaches the repository; the constructor throws on null.
 */
package app.meeting.actions;

import app.feed.StreamView;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import rtcp.meetings.model.ApiResult;

public final class GetFlowAction {

    @NotNull
    private final StreamView repository;

    public GetFlowAction(@NotNull StreamView meetingRepository) {
        Intrinsics.checkNotNullParameter(meetingRepository, "meetingRepository");
        this.repository = meetingRepository;
    }

    @NotNull
    public final ApiResult getFlow() {
        return this.repository.getSecondItem();
    }
}
