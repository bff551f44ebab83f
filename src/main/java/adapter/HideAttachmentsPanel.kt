/*
 * Hides the attachments panel with GONE, so it takes no layout space when a comment has none.
 */
package adapter

import android.view.View
import kotlinx.coroutines.CoroutineScope

internal class HideAttachmentsPanel(
    private val holder: CommentViewHolder
) {

    suspend fun runSuspend(scope: CoroutineScope) {
        holder.binding.attachmentsPanel.root.visibility = View.GONE
    }
}
