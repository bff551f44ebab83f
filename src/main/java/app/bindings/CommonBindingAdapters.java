package app.bindings;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.network3.ApiUrls;
import app.network3.PulseApi;
import app.res.DrawableIds;

/**
 * Binding adapters shared by the report screens' bindings: a user's picture by user id and a list's adapter.
 */
public final class CommonBindingAdapters {

    private CommonBindingAdapters() {
    }

    /** Loads the thumbnail of the user with this id into the view (the default avatar when there is no id). */
    public static void loadUserImage(ImageView view, String userId) {
        if (userId == null || userId.isEmpty()) {
            view.setImageResource(DrawableIds.defaultAvatar);
            return;
        }
        PulseApi.loadImage(ApiUrls.INSTANCE.userThumbnailUrl(userId), view, DrawableIds.defaultAvatar,
                DrawableIds.defaultAvatar, null, false);
    }

    /** Sets the list's adapter. */
    public static void setAdapter(RecyclerView view, RecyclerView.Adapter<?> adapter) {
        view.setAdapter(adapter);
    }
}
