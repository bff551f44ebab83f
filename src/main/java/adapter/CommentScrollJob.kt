/*
 * Runs a follow-up step for a bound comment row. With a non-negative position, it selects the
 * reply at that index in the row's nested reply list, but only if that list's adapter is an
 * ItemActionListener. With a null position, it rebinds translation for the comment at the holder's
 * current adapter position. Negative positions and other holder types do nothing.
 */
package adapter

import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohopulse.main.model.CommentsModel
import kotlinx.coroutines.CoroutineScope

class CommentScrollJob(
    private val holder: RecyclerView.ViewHolder,
    private val position: Int?,
    private val adapter: CommentListAdapter
) {

    suspend fun runSuspend(scope: CoroutineScope) {
        if (holder is CommentViewHolder) {
            if (position != null) {
                if (position >= 0) {
                    val rv: RecyclerView = holder.binding.replyRecyclerView
                    val listener: ItemActionListener? = if (rv.adapter is ItemActionListener) rv.adapter as ItemActionListener else null
                    if (listener != null) {
                        // getChildAt counts attached child views, so position is an index among
                        // visible replies, not an adapter position.
                        val vh = rv.getChildViewHolder(rv.getChildAt(position))
                        listener.onItemSelected(vh, null)
                    }
                }
            } else {
                val comment: CommentsModel? = holder.adapterPosition.let { if (it == RecyclerView.NO_POSITION) null else adapter.comments?.get(it) }
                comment?.let { adapter.bindTranslateOf(it, holder) }
            }
        }
    }
}
