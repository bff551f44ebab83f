package listeners;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Hears the reaction popup: the reaction picked for an item and the popup opening or closing.
 */
public interface ItemSelectCallback extends callback.ItemSelectCallback {

    default void onReactionSelected(int reactionIndex, RecyclerView.ViewHolder viewHolder) {
    }

    default void setPopupClosed(boolean closed) {
    }
}
