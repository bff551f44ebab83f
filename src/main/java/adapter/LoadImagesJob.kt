/*
 * Shows or hides a comment row's images panel depending on whether the comment carries images.
 * With images, it turns the list into a JSONArray through Gson, schedules the start-padding
 * alignment, launches ShowImagesPanel and hands the array to the adapter to fill the panel. With a
 * null or empty list, it launches HideImagesPanel.
 */
package adapter

import com.google.gson.Gson
import com.zoho.zohopulse.main.model.CommentsModel
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray

class LoadImagesJob(
    private val comment: CommentsModel,
    private val holder: CommentViewHolder,
    private val adapter: CommentListAdapter
) {

    suspend fun runSuspend(scope: CoroutineScope) {
        if (comment.images != null && comment.images!!.size > 0) {
            val list = JSONArray(Gson().toJson(comment.images))

            // align images panel start padding with the comment container's position on screen
            holder.binding.commentContainer.post {
                val loc = IntArray(2).also { holder.binding.commentContainer.getLocationOnScreen(it) }
                with(holder.binding.imagesPanel.root) {
                    setPaddingRelative(loc[0], paddingTop, paddingRight, paddingBottom)
                }
            }

            adapter.launchInScopeOf(ShowImagesPanel(holder)::runSuspend)
            adapter.bindAttachments(list, holder.binding.imagesPanel.root)
        } else {
            adapter.launchInScopeOf(HideImagesPanel(holder)::runSuspend)
        }
    }
}
