package callback;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Choice made in a row's option popup.
 */
public interface ItemSelectCallback {
    default void onItemSelected(int position, RecyclerView.ViewHolder viewHolder) {
    }

    default void onScrollLockChanged(boolean locked) {
    }
}
