/*
 * Makes the row's images panel visible; LoadImagesJob launches it when the comment has images.
 */
package adapter

import android.view.View
import kotlinx.coroutines.CoroutineScope

internal class ShowImagesPanel(
    private val holder: CommentViewHolder
) {

    suspend fun runSuspend(scope: CoroutineScope) {
        holder.binding.imagesPanel.root.visibility = View.VISIBLE
    }
}
