/*
 * Maps a boolean flag to an ApiResult by handing it unchanged to createPanel on the StreamView
 * kept from construction; a null repository makes the constructor throw.
 */
package app.meeting.actions;

import app.feed.StreamView;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import rtcp.meetings.model.ApiResult;

public final class GetFlowByFlagAction {

    @NotNull
    private final StreamView repository;

    public GetFlowByFlagAction(@NotNull StreamView meetingRepository) {
        Intrinsics.checkNotNullParameter(meetingRepository, "meetingRepository");
        this.repository = meetingRepository;
    }

    @NotNull
    public final ApiResult getFlowByFlag(boolean flag) {
        return this.repository.createPanel(flag);
    }
}
