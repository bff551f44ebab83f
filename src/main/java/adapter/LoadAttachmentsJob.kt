/*
 * Decides whether a comment row shows its attachments panel. With at least one attachment, it
 * schedules the padding alignment, asks the adapter to scroll the row toward the panel and
 * launches ShowAttachmentsPanel. A null or empty list launches HideAttachmentsPanel instead.
 */
package adapter

import com.zoho.zohopulse.main.model.CommentsModel
import kotlinx.coroutines.CoroutineScope

class LoadAttachmentsJob(
    private val comment: CommentsModel,
    private val holder: CommentViewHolder,
    private val adapter: CommentListAdapter
) {

    suspend fun runSuspend(scope: CoroutineScope) {
        if (comment.attachments != null && comment.attachments!!.isNotEmpty()) {
            // align attachments panel start padding with the comment container's position on screen
            holder.binding.commentContainer.post {
                // loc[0] is the screen x; a container at x=48 gives the panel 48 px start padding.
                val loc = IntArray(2).also { holder.binding.commentContainer.getLocationOnScreen(it) }
                with(holder.binding.attachmentsPanel.root) {
                    setPaddingRelative(loc[0], paddingTop, paddingRight, paddingBottom)
                }
            }

            adapter.launchScrollToItem(holder.adapterPosition, holder.binding.attachmentsPanel.root)
            adapter.launchInScopeOf(ShowAttachmentsPanel(holder)::runSuspend)
        } else {
            adapter.launchInScopeOf(HideAttachmentsPanel(holder)::runSuspend)
        }
    }
}
