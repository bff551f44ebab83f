/*
 * Looks up a user's Bitmap through the StreamView given at construction; the repository and the
 * userId are each checked for null before use.
 */
package app.meeting.actions;

import android.graphics.Bitmap;
import app.feed.StreamView;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GetBitmapAction {

    @NotNull
    private final StreamView repository;

    public GetBitmapAction(@NotNull StreamView meetingRepository) {
        Intrinsics.checkNotNullParameter(meetingRepository, "meetingRepository");
        this.repository = meetingRepository;
    }

    /**
     * The result comes straight from loadBitmap and may be null, as marked, so callers must handle
     * that case.
     */
    @Nullable
    public final Bitmap getBitmap(@NotNull String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        return this.repository.loadBitmap(userId);
    }
}
