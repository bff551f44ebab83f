package callbacks;

import android.graphics.Bitmap;

/**
 * Receives the signed-in user's profile photo, or the reason it could not be loaded.
 */
public interface FilterOption {
    void onPhotoLoaded(Bitmap bitmap);

    void onPhotoFailed(String reason);
}
