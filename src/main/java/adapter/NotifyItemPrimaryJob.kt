/*
 * Asks the adapter to redraw the row at the given position from within a coroutine.
 */
package adapter

import kotlinx.coroutines.CoroutineScope

class NotifyItemPrimaryJob(private val adapter: CommentListAdapter, private val position: Int) {

    suspend fun runSuspend(scope: CoroutineScope) {
        adapter.notifyItemChanged(position)
    }
}
