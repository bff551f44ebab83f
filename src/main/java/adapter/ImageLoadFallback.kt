/*
 * Shows a placeholder in the row's image preview when a download fails; success leaves the image
 * as loaded.
 */
package adapter

import app.network3.DownloadCallback
import app.res.DrawableIds

class ImageLoadFallback(
    private val holder: CommentViewHolder
) : DownloadCallback {

    override fun onSuccess() {
       // no need to care
    }

    override fun onFailure() {
        holder.binding.imagePreview.setImageResource(DrawableIds.placeholderImage)
    }
}
