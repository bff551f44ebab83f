/*
 * Resets both comment lists to their first item. It first sets the secondary adapter's position to
 * 0 and recovers the target row's holder in the main adapter, then shows a localized toast.
 * Finally it reports the secondary list's x coordinate as drag progress.
 */
package app.comments2

import adapter.ItemActionListener
import app.res.ResourceIds
import app.util.AppUtils
import app.util.UiHelper

internal class ScrollToPositionHandler(
    private val fragment: CommentsFragment,
) : kotlin.jvm.functions.Function2<Int, Int, Unit> {
    override fun invoke(position: Int, itemIndex: Int) = scrollToCommentPosition(position, itemIndex)

    fun scrollToCommentPosition(position: Int, itemIndex: Int) {
        (fragment.binding.secondaryRecyclerView.adapter as? ItemActionListener)?.onPositionChanged(0)
        val layoutManager = fragment.binding.recyclerView.layoutManager
        fragment.binding.secondaryRecyclerView.layoutManager
        // The holder is recovered only if that row is currently laid out. Otherwise this step is
        // skipped and the rest still runs.
        layoutManager?.findViewByPosition(if (position >= 0) position else itemIndex)
            ?.let { view ->
                fragment.binding.recyclerView.findContainingViewHolder(view)
                    ?.let { holder ->
                        val adapter = fragment.binding.recyclerView.adapter as ItemActionListener
                        // With a negative position the row is found by itemIndex, but the adapter
                        // receives null as the index.
                        adapter.onItemRecovered(
                            holder,
                            if (position >= 0) itemIndex else null
                        )
                    }
            }
        // requireContext throws if the fragment is detached.
        UiHelper(fragment.context).showStoredToast(
            AppUtils().localizeModuleNames(fragment.requireContext(), ResourceIds.positionToastText)
        )
        fragment.binding.recyclerView.scrollToPosition(0)
        fragment.binding.secondaryRecyclerView.scrollToPosition(0)
        fragment.callback?.onDragProgress(fragment.binding.secondaryRecyclerView.x, fragment.listType)
    }
}
