/*
 * Callback contract for gesture events on RecyclerView rows: selecting, deselecting, moving,
 * hovering, dropping, swiping, releasing and recovering an item, plus plain position changes. Most
 * methods receive the row's ViewHolder and its position as an Integer.
 */
package adapter;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemActionListener {

    float getSwipeProgress(RecyclerView.ViewHolder holder, Integer position);

    void onItemMoved(RecyclerView.ViewHolder holder, Integer position);

    void onItemDeselected(RecyclerView.ViewHolder holder);

    void onItemReleased(RecyclerView.ViewHolder holder, Integer position);

    void onItemSelected(RecyclerView.ViewHolder holder, Integer position);

    void onItemSwiped(RecyclerView.ViewHolder holder, Integer position);

    void onItemRecovered(RecyclerView.ViewHolder holder, Integer position);

    void onPositionChanged(int position);

    /**
     * Besides the holder and position, also receives an int swipe direction.
     */
    void onItemDropped(RecyclerView.ViewHolder holder, Integer position, int mySwipeDirection);

    void onItemHovered(RecyclerView.ViewHolder holder, Integer position);
}
