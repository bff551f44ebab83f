/*
 * Download callback that puts back the default avatar when an image load fails; success does
 * nothing.
 */
package app.tasks

import app.res.DrawableIds
import app.network3.DownloadCallback
import com.zoho.zohopulse.viewutils.CircularImageView

class AvatarLoadCallback(private val view: CircularImageView) : DownloadCallback {
    override fun onSuccess() {
    }

    override fun onFailure() {
        view.setImageResource(DrawableIds.defaultAvatar)
    }
}
