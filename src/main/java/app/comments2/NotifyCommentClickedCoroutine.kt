package app.comments2

import adapter.CommentListAdapterListener
import androidx.recyclerview.widget.RecyclerView

class NotifyCommentClickedCoroutine(
    private val fragment: CommentsFragment,
    private val holder: RecyclerView.ViewHolder,
    private val position: Int,
    private val selectedValue: Int
) {
    suspend fun invokeWith() {
        // Only a CommentListAdapterListener adapter is notified; a negative position sends null
        // instead of selectedValue.
        if (fragment.getBinding().recyclerView.adapter is CommentListAdapterListener) {
            (fragment.getBinding().recyclerView.adapter as CommentListAdapterListener).onItemSelected(holder, if (position >= 0) selectedValue else null)
        }
    }
}
