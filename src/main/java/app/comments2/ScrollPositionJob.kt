/*
 * Scrolls the main list so a target row is laid out, then reports that row's swipe progress plus
 * its on-screen position as drag progress. After 200 ms it tells the adapter the item was dropped,
 * passing a colour that depends on the stream, and clears the fragment's selectedCommentId.
 */
package app.comments2

import adapter.ItemActionListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.res.ResIdsGroupD
import app.util.CoroutineUtils

internal class ScrollPositionJob(
    private val layoutManager: RecyclerView.LayoutManager?,
    private val position: Int,
    private val itemIndex: Int,
    private val fragment: CommentsFragment,
) {
    suspend fun invokeSuspendNow() {
        val target = if (position < 0) itemIndex else position
        layoutManager?.scrollToPosition(target)
        // The job ends with no callback and no drop if any piece is missing: the row is not laid
        // out, there is no holder, or the adapter is not an ItemActionListener.
        val view = layoutManager?.findViewByPosition(target) ?: return
        val holder = fragment.binding.recyclerView.findContainingViewHolder(view) ?: return
        val adapter = fragment.binding.recyclerView.adapter as? ItemActionListener ?: return
        val progress = adapter.getSwipeProgress(
            holder,
            if (position >= 0) itemIndex else null
        ).toFloat()
        val parentTop = fragment.binding.recyclerView.y
        // Example with a non-negative position: progress 30, row y 400 and list y 56 give 486.
        // With a negative position the row's own y is left out, which gives 86.
        val dragProgress = if (position >= 0) {
            val targetView = layoutManager?.findViewByPosition(position)
            targetView?.let { progress + it.y + parentTop } ?: parentTop
        } else {
            progress + parentTop
        }
        fragment.callback?.onDragProgress(dragProgress, fragment.listType)
        // Drop the item after a short delay so the scroll can settle first
        CoroutineUtils.launchDelayed(
            scope = fragment.lifecycleScope,
            delay = 200L,
            block = {
                val adapter2 = fragment.binding.recyclerView.adapter as ItemActionListener
                adapter2.onItemDropped(
                    holder,
                    if (position >= 0) itemIndex else null,
                    if (fragment.streamKind == "TOWNHALL" && !fragment.isReadOnly) ResIdsGroupD.townhallColor else fragment.backgroundColorRes
                )
                fragment.selectedCommentId = null
            }
        )
    }
}
