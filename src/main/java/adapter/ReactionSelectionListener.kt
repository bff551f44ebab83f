/*
 * Handles the reaction popup for one comment. Choosing a reaction updates the row's label, records
 * the reaction and reports REACTION_CLICKED. Opening or closing the popup reports REACTION_START
 * or REACTION_CANCELLED and switches list scrolling off or on.
 */
package adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import listeners.ItemSelectCallback
import app.comments2.CommentAction
import app.decor.ReactionPopup
import app.util.ExceptionLogger
import com.zoho.zohopulse.commonUtils.WrapContentLinearLayoutManager
import com.zoho.zohopulse.main.model.CommentsModel

class ReactionSelectionListener(
    private val outer: CommentListAdapter,
    private val holder: CommentViewHolder,
    private val view: View,
    private val rowIndex: Int,
) : ItemSelectCallback {
    override fun onReactionSelected(reactionIndex: Int, viewHolder: RecyclerView.ViewHolder) {
        try {
            val reactionName = ReactionPopup.reactionNameForIndex(reactionIndex)
            val comments = outer.comments
            if (comments != null) {
                // The model is looked up by the holder's current position, while the report below
                // uses the rowIndex captured at creation.
                val model = comments.get(holder.adapterPosition)
                if (model != null) {
                    val reactionType = model.reactionType
                    // Picking the reaction that is already set changes nothing
                    if (reactionType != null && reactionType.equals(reactionName, true)) {
                        return
                    }
                }
            }

            holder.binding.reactionText.text = outer.reactionPicker?.getReactionText(
                reactionIndex, view.context
            )
            holder.binding.reactionText.setTextColor(ReactionPopup.getReactionLabelId(
                ReactionPopup.reactionNameForIndex(reactionIndex), holder.itemView.context
            ))
            outer.setReactionOf(holder, reactionName)
            // An Int tag on the recycler view is passed on as the parent row's index; any other
            // tag gives -1.
            val parentIndex = if (outer.recyclerView?.tag is Int) outer.recyclerView?.tag as Int else -1

            outer.listener?.onCommentAction(
                rowIndex,
                parentIndex,
                outer.comments?.get(rowIndex) ?: CommentsModel(),
                CommentAction.REACTION_CLICKED,
                outer.isNested
            )
        } catch (ex: Exception) {
            ExceptionLogger.logThrowable(ex)
        }
    }

    override fun setPopupClosed(scrollEnabled: Boolean) {
        // A true value means the popup closed, so the listener hears a cancel; false means it
        // opened, and the listener hears a start.
        if (scrollEnabled) {
            outer.listener?.onCommentAction(
                -1, -1, CommentsModel(), CommentAction.REACTION_CANCELLED, false, null
            )
        } else {
            outer.listener?.onCommentAction(
                -1, -1, CommentsModel(), CommentAction.REACTION_START, false, null
            )
        }

        if (outer.recyclerView != null) {
            if (outer.recyclerView?.tag is Int) {
                val parentIndex = outer.recyclerView?.tag as Int
                val adapter = if (outer.recyclerView?.adapter is CommentListAdapter) outer.recyclerView?.adapter as CommentListAdapter else null
                if (adapter != null) {
                    // The holder at the tagged index is found in this same recycler view's
                    // adapter, and scrolling of that holder's reply list follows the popup state.
                    val holder = adapter.findViewHolderOf(
                        parentIndex
                    )
                    if (holder != null && holder.binding.replyRecyclerView.layoutManager is WrapContentLinearLayoutManager) {
                        val layoutManager = holder.binding.replyRecyclerView.layoutManager
                        if (layoutManager != null) (layoutManager as WrapContentLinearLayoutManager).setScrollEnabled(
                            scrollEnabled
                        )
                    }
                }
            }
            // This list's own scrolling is switched as well, but only when it uses
            // WrapContentLinearLayoutManager.
            if (outer.recyclerView!!.layoutManager is WrapContentLinearLayoutManager) {
                val layoutManager =
                    outer.recyclerView!!.layoutManager as WrapContentLinearLayoutManager
                layoutManager.setScrollEnabled(scrollEnabled)
            }
        }
    }
}
