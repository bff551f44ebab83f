/*
 * Refreshes a comment row in one of two ways. With a non-negative row index, it tells the reply
 * list's adapter, when that adapter is an ItemActionListener, that the child at that index moved.
 * With a null index, it re-binds the author header and content from the model at the holder's
 * current position. A negative index, or a holder of another type, does nothing.
 */
package adapter

import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope

class ViewHolderRefreshCoroutine(
    private val holder: RecyclerView.ViewHolder,
    private val rowIndex: Int?,
    private val outer: CommentListAdapter,
) {
    suspend fun invokeCoroutine(scope: CoroutineScope) {
        if (holder is CommentViewHolder) {
            val rcvHolder = holder
            if (rowIndex != null) {
                if (rowIndex >= 0) {
                    if (rcvHolder.binding.replyRecyclerView.adapter is ItemActionListener) {
                        val adapter =
                            rcvHolder.binding.replyRecyclerView.adapter as ItemActionListener
                        adapter.onItemMoved(
                            rcvHolder.binding.replyRecyclerView.getChildViewHolder(
                                rcvHolder.binding.replyRecyclerView.getChildAt(rowIndex)
                            ), null
                        )
                    }
                }
            } else {
                val comments = outer.comments
                if (comments != null) {
                    outer.bindAuthorHeaderOf(
                        rcvHolder, comments.get(
                            rcvHolder.adapterPosition
                        ))
                    outer.bindContentOf(
                        rcvHolder, comments.get(
                            rcvHolder.adapterPosition
                        ))
                }
            }
        }
    }
}
