package app.tasks

import app.config.PortalUrls
import app.network3.ApiClient
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohopulse.volley.AppController

/**
 * ItemTouchHelper callback for CheckList drag and drop.
 * Handles:
 * - swapping items in the adapter during drag
 * - calling moveTask API after drag completes
 */
class CheckListSwipeCallback : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

    // Drag only: swiping does nothing.
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Alpha is reset to fully opaque before the drag end is handled.
        viewHolder.itemView.alpha = 1.0f
        onItemCleared(recyclerView, viewHolder)
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
    }

    // A move is allowed only between rows of the same view type.
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        if (viewHolder.itemViewType != target.itemViewType) {
            return false
        }
        onItemMoved(recyclerView, viewHolder.adapterPosition, target.adapterPosition)
        return true
    }

    fun onItemCleared(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // Move task to new position after drag completes
        if (recyclerView.adapter is CheckListAdapter) {
            val adapter = recyclerView.adapter as CheckListAdapter
            val streamData = adapter.taskViewModel.streamData.value

            // Only call API if not in create mode
            if (streamData != null && !streamData.createMode) {
                val checkListItems = adapter.mItems

                // Guards the list lookup and the target: scrollPosition must lie between 0 and the
                // item count, inclusive.
                if (viewHolder.bindingAdapterPosition > -1 && checkListItems.size > viewHolder.bindingAdapterPosition &&
                    checkListItems.size >= adapter.taskViewModel.scrollPosition &&
                    adapter.taskViewModel.scrollPosition > -1) {

                    // The target position comes from scrollPosition, not from the row's own
                    // adapter position.
                    val apiUrl = PortalUrls.nativeApiUrl +
                        "moveTask?taskId=" + checkListItems[viewHolder.bindingAdapterPosition].id +
                        "&scopeID=" + AppController.getInstance().cachedUserId +
                        "&position=" + adapter.taskViewModel.scrollPosition

                    val apiClient = ApiClient()
                    apiClient.sendRequest(
                        viewHolder.itemView.context,
                        "moveTask",
                        apiUrl,
                        MoveTaskCallback(recyclerView, viewHolder)
                    )
                }
            }
        }
    }

    /**
     * Called for each step of a drag: swaps the two items, then records the new index.
     */
    fun onItemMoved(recyclerView: RecyclerView, fromPosition: Int, adapterPosition: Int) {
        // Swap items in the adapter
        val adapter = recyclerView.adapter as CheckListAdapter
        // This cast throws for any other adapter, unlike onItemCleared, which checks the type
        // first.
        adapter.swapItems(fromPosition, adapterPosition)
        // The selected index is one past the adapter position, e.g. row 2 gives 3.
        adapter.taskViewModel.setSelectedIndex(adapterPosition + 1)

        // Sync the subtasks list in streamData
        if (adapter.taskViewModel != null
            && adapter.taskViewModel.streamData != null
            && adapter.taskViewModel.streamData.value != null
            && adapter.taskViewModel.streamData.value!!.task != null) {

            // Keeps subTasks in the adapter's order after every swap.
            adapter.taskViewModel.streamData.value!!.task!!.subTasks = adapter.mItems
        }
    }
}
