/*
 * Makes the row's attachments panel visible; LoadAttachmentsJob launches it when the comment has
 * attachments.
 */
package adapter

import android.view.View
import kotlinx.coroutines.CoroutineScope

internal class ShowAttachmentsPanel(
    private val holder: CommentViewHolder
) {

    suspend fun runSuspend(scope: CoroutineScope) {
        holder.binding.attachmentsPanel.root.visibility = View.VISIBLE
    }
}
