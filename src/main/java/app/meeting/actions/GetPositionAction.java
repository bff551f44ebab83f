/*
 * Reads a nullable Integer through getCount on the held StreamView; the boxed result can be null,
 * so unboxing it without a check would throw NullPointerException.
 */
package app.meeting.actions;

import app.feed.StreamView;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GetPositionAction {

    @NotNull
    private final StreamView repository;

    public GetPositionAction(@NotNull StreamView meetingRepository) {
        Intrinsics.checkNotNullParameter(meetingRepository, "meetingRepository");
        this.repository = meetingRepository;
    }

    @Nullable
    public final Integer getPosition() {
        return this.repository.getCount();
    }
}
