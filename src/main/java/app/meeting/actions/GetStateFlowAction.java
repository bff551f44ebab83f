/*
 * getStateFlow returns the ApiResult from getNext on the held StreamView, asking on every call
 * with nothing cached; the constructor rejects a null repository by throwing.
 */
package app.meeting.actions;

import app.feed.StreamView;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import rtcp.meetings.model.ApiResult;

public final class GetStateFlowAction {

    @NotNull
    private final StreamView repository;

    public GetStateFlowAction(@NotNull StreamView meetingRepository) {
        Intrinsics.checkNotNullParameter(meetingRepository, "meetingRepository");
        this.repository = meetingRepository;
    }

    @NotNull
    public final ApiResult getStateFlow() {
        return this.repository.getNext();
    }
}
