/*
 * getHistory forwards to getPrevious on the StreamView set at construction and returns its
 * ApiResult untouched; each call reaches the repository, and null construction input throws.
 */
package app.meeting.actions;

import app.feed.StreamView;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import rtcp.meetings.model.ApiResult;

public final class GetHistoryAction {

    @NotNull
    private final StreamView repository;

    public GetHistoryAction(@NotNull StreamView meetingRepository) {
        Intrinsics.checkNotNullParameter(meetingRepository, "meetingRepository");
        this.repository = meetingRepository;
    }

    @NotNull
    public final ApiResult getHistory() {
        return this.repository.getPrevious();
    }
}
