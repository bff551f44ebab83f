/*
 * getSummary hands back the ApiResult from getAlternateItem on the StreamView stored at
 * construction, querying it on each call without caching; a null repository makes the constructor
 * throw.
 */
package app.meeting.actions;

import app.feed.StreamView;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import rtcp.meetings.model.ApiResult;

public final class GetSummaryAction {

    @NotNull
    private final StreamView repository;

    public GetSummaryAction(@NotNull StreamView meetingRepository) {
        Intrinsics.checkNotNullParameter(meetingRepository, "meetingRepository");
        this.repository = meetingRepository;
    }

    @NotNull
    public final ApiResult getSummary() {
        return this.repository.getAlternateItem();
    }
}
