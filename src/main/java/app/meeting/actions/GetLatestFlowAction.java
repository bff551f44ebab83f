/*
 * getLatest hands back the ApiResult produced by getHeaderItem on the StreamView stored at
 * construction, asking afresh on every call; a null repository makes the constructor throw.
 */
package app.meeting.actions;

import app.feed.StreamView;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import rtcp.meetings.model.ApiResult;

public final class GetLatestFlowAction {

    @NotNull
    private final StreamView repository;

    public GetLatestFlowAction(@NotNull StreamView meetingRepository) {
        Intrinsics.checkNotNullParameter(meetingRepository, "meetingRepository");
        this.repository = meetingRepository;
    }

    @NotNull
    public final ApiResult getLatest() {
        return this.repository.getHeaderItem();
    }
}
