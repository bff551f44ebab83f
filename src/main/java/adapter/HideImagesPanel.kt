/*
 * Hides the images panel with GONE, so it takes no layout space when a comment has no images.
 */
package adapter

import android.view.View
import kotlinx.coroutines.CoroutineScope

internal class HideImagesPanel(
    private val holder: CommentViewHolder
) {

    suspend fun runSuspend(scope: CoroutineScope) {
        holder.binding.imagesPanel.root.visibility = View.GONE
    }
}
