/*
 * Sets a plain ImageView to the default avatar when its image download fails; ignores success.
 */
package app.tasks

import app.res.DrawableIds
import app.network3.DownloadCallback
import android.widget.ImageView

class ImageAvatarLoadCallback(private val view: ImageView) : DownloadCallback{
    override fun onSuccess() {
    }

    override fun onFailure() {
        view.setImageResource(DrawableIds.defaultAvatar)
    }

}
