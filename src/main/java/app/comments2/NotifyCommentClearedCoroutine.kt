package app.comments2

import adapter.CommentListAdapterListener
import androidx.recyclerview.widget.RecyclerView

class NotifyCommentClearedCoroutine(
    private val fragment: CommentsFragment,
    private val holder: RecyclerView.ViewHolder
) {
    suspend fun invokeWith() {
        // Targets the secondary list, not the main one, and always passes null as the selection.
        if (fragment.getBinding().secondaryRecyclerView.adapter is CommentListAdapterListener) {
            (fragment.getBinding().secondaryRecyclerView.adapter as CommentListAdapterListener).onItemSelected(holder, null)
        }
    }
}
