/*
 * getSelection returns the ApiResult from getSelected on the StreamView kept from construction,
 * querying it on each call with no caching; the constructor throws when the repository is null.
 */
package app.meeting.actions;

import app.feed.StreamView;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import rtcp.meetings.model.ApiResult;

public final class GetSelectionAction {

    @NotNull
    private final StreamView repository;

    public GetSelectionAction(@NotNull StreamView meetingRepository) {
        Intrinsics.checkNotNullParameter(meetingRepository, "meetingRepository");
        this.repository = meetingRepository;
    }

    @NotNull
    public final ApiResult getSelection() {
        return this.repository.getSelected();
    }
}
