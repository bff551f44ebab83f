package app.comments2

import adapter.ItemActionListener
import androidx.recyclerview.widget.RecyclerView

class NotifyCommentClickedCoroutine(
    private val fragment: CommentsFragment,
    private val holder: RecyclerView.ViewHolder,
    private val position: Int,
    private val selectedValue: Int
) {
    suspend fun invokeWith() {
        // Only a ItemActionListener adapter is notified; a negative position sends null
        // instead of selectedValue.
        if (fragment.binding.recyclerView.adapter is ItemActionListener) {
            (fragment.binding.recyclerView.adapter as ItemActionListener).onItemSelected(holder, if (position >= 0) selectedValue else null)
        }
    }
}
