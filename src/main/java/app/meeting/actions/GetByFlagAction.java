/*
 * Turns a boolean into an ApiResult by passing it unchanged to createFooter on the StreamView held
 * since construction; the constructor throws on a null repository.
 */
package app.meeting.actions;

import app.feed.StreamView;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import rtcp.meetings.model.ApiResult;

public final class GetByFlagAction {

    @NotNull
    private final StreamView repository;

    public GetByFlagAction(@NotNull StreamView meetingRepository) {
        Intrinsics.checkNotNullParameter(meetingRepository, "meetingRepository");
        this.repository = meetingRepository;
    }

    @NotNull
    public final ApiResult getByFlag(boolean flag) {
        return this.repository.createFooter(flag);
    }
}
