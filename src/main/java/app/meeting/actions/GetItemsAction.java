/*
 * getItems returns the ApiResult from getFirstItem on the held StreamView without caching, so each
 * call goes to the repository; the constructor throws if given null.
 */
package app.meeting.actions;

import app.feed.StreamView;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import rtcp.meetings.model.ApiResult;

public final class GetItemsAction {

    @NotNull
    private final StreamView repository;

    public GetItemsAction(@NotNull StreamView meetingRepository) {
        Intrinsics.checkNotNullParameter(meetingRepository, "meetingRepository");
        this.repository = meetingRepository;
    }

    @NotNull
    public final ApiResult getItems() {
        return this.repository.getFirstItem();
    }
}
