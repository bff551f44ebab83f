/*
 * getOptions returns the ApiResult from getEmptyItem on the StreamView supplied at construction,
 * with no caching, so each call queries the repository; null construction input throws.
 */
package app.meeting.actions;

import app.feed.StreamView;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import rtcp.meetings.model.ApiResult;

public final class GetOptionsAction {

    @NotNull
    private final StreamView repository;

    public GetOptionsAction(@NotNull StreamView meetingRepository) {
        Intrinsics.checkNotNullParameter(meetingRepository, "meetingRepository");
        this.repository = meetingRepository;
    }

    @NotNull
    public final ApiResult getOptions() {
        return this.repository.getEmptyItem();
    }
}
