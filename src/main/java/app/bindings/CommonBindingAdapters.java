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

    /**
     * Sets a list's adapter, layout manager and item decoration (each only when given; a decoration
     * already on the list is not added twice).
     */
    public static void bindRecyclerView(RecyclerView view, RecyclerView.Adapter<?> adapter,
            RecyclerView.LayoutManager layoutManager, RecyclerView.ItemDecoration itemDecoration) {
        if (layoutManager != null && view.getLayoutManager() != layoutManager) {
            view.setLayoutManager(layoutManager);
        }
        if (itemDecoration != null) {
            view.removeItemDecoration(itemDecoration);
            view.addItemDecoration(itemDecoration);
        }
        if (adapter != null) {
            view.setAdapter(adapter);
        }
    }

    /** Marks the view selected (its selected-state drawable/tint) when highlighted is true. */
    public static void setHighlighted(android.view.View view, Boolean highlighted) {
        view.setSelected(Boolean.TRUE.equals(highlighted));
    }

    /** The mentions row of a comment shows only when the comment mentions someone. */
    public static void bindMentions(android.view.View view, java.util.ArrayList<?> mentions) {
        view.setVisibility(mentions == null || mentions.isEmpty() ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    /** Sets the list's adapter. */
    public static void setAdapter(RecyclerView view, RecyclerView.Adapter<?> adapter) {
        view.setAdapter(adapter);
    }
}
