/*
 * getSharedFlow delegates to getLoadingItem on the StreamView stored at construction and returns
 * its ApiResult as is; every call reaches the repository, and a null repository throws.
 */
package app.meeting.actions;

import app.feed.StreamView;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import rtcp.meetings.model.ApiResult;

public final class GetSharedFlowAction {

    @NotNull
    private final StreamView repository;

    public GetSharedFlowAction(@NotNull StreamView meetingRepository) {
        Intrinsics.checkNotNullParameter(meetingRepository, "meetingRepository");
        this.repository = meetingRepository;
    }

    @NotNull
    public final ApiResult getSharedFlow() {
        return this.repository.getLoadingItem();
    }
}
