/*
 * Writes a vertical offset into the shared FloatRef. It starts from the adapter's swipe progress
 * for the given row, or from the list height when there is no row. It then adds end-of-list
 * padding, and the secondary list's height whenever that list has children.
 */
package app.comments2

import adapter.ItemActionListener
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

internal class ScrollOffsetCalculator(
    private val view: View?,
    private val fragment: CommentsFragment,
    private val offset: Ref.FloatRef,
    private val position: Int,
    private val itemIndex: Int,
    private val layoutManager: RecyclerView.LayoutManager,
) : kotlin.Function0<Unit> {
    override fun invoke() {
        if (view != null) {
            val holder = fragment.binding.recyclerView.getChildViewHolder(view)
            val adapter = fragment.binding.recyclerView.adapter as ItemActionListener
            offset.element = adapter.getSwipeProgress(
                holder,
                if (position >= 0) itemIndex else null
            ).toFloat()
            // An itemIndex equal to itemCount lies past the last row. For example, progress 40 and
            // a row height of 120 give 40 + 620 = 660.
            if (itemIndex == layoutManager.itemCount) {
                offset.element += (view.height + 500).toFloat()
            }
            if (fragment.binding.secondaryRecyclerView.childCount > 0) {
                offset.element += fragment.binding.secondaryRecyclerView.height.toFloat()
            }
        } else if (itemIndex == layoutManager.itemCount) {
            // With no row, any other index keeps the ref's earlier value. For example, a
            // measuredHeight of 1000 gives 1200 before the secondary list's height is added.
            offset.element = fragment.binding.recyclerView.measuredHeight.toFloat() + 200
        }
        if (view == null && fragment.binding.secondaryRecyclerView.childCount > 0) {
            offset.element += fragment.binding.secondaryRecyclerView.height.toFloat()
        }
    }
}
