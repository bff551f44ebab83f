/*
 * Notifies the secondary list's adapter that an item's selection changed for the given holder,
 * passing no selected value.
 */
package app.comments2

import adapter.ItemActionListener
import androidx.recyclerview.widget.RecyclerView

class NotifyCommentClearedCoroutine(
    private val fragment: CommentsFragment,
    private val holder: RecyclerView.ViewHolder
) {
    suspend fun invokeWith() {
        // Adapters that are not an ItemActionListener are skipped; otherwise the holder is always
        // passed with a null value.
        if (fragment.binding.secondaryRecyclerView.adapter is ItemActionListener) {
            (fragment.binding.secondaryRecyclerView.adapter as ItemActionListener).onItemSelected(holder, null)
        }
    }
}
