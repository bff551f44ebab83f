/*
 * Hands a user id and a Bitmap, in that order, to createLabelWithIcon on the StreamView kept from
 * construction; GetBitmapAction fetches bitmaps by user id through loadBitmap.
 */
package app.meeting.actions;

import android.graphics.Bitmap;
import app.feed.StreamView;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class SetUserBitmapAction {

    @NotNull
    private final StreamView repository;

    public SetUserBitmapAction(@NotNull StreamView meetingRepository) {
        Intrinsics.checkNotNullParameter(meetingRepository, "meetingRepository");
        this.repository = meetingRepository;
    }

    public final void setUserBitmap(@NotNull String userId, @NotNull Bitmap bitmap) {
        // Both arguments are checked first, so a null in either throws before the repository is
        // touched.
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        this.repository.createLabelWithIcon(userId, bitmap);
    }
}
