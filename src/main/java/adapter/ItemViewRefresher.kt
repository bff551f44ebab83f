/*
 * Reapplies a row's background through the adapter for the given holder's item view, passing false
 * as the first argument.
 */
package adapter

import androidx.recyclerview.widget.RecyclerView

class ItemViewRefresher(
    private val outer: CommentListAdapter,
    private val holder: RecyclerView.ViewHolder,
    private val rowIndex: Int,
) {
    suspend fun invokeCoroutine() {
        outer.applyViewBackgroundOf(
            false, holder.itemView, rowIndex
        )
    }
}
