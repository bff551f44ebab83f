package callbacks;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Told when a list item is bound at a position and when the list's scrolling is switched on or
 * off (the event screen's attendee list). Every method has an empty default.
 */
public interface ItemSelectCallback {

    default void onItemBound(int position, RecyclerView.ViewHolder holder) {
    }

    default void onScrollingEnabledChanged(boolean enabled) {
    }

    default void onScrollingChanged(boolean isEnabled) {
        onScrollingEnabledChanged(isEnabled);
    }
}
