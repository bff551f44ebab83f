/*
 * Image-download listener that does nothing on success and, on failure, shows the default avatar
 * drawable in the given circular view.
 */
package com.zoho.zohopulse.main.event

import app.network3.DownloadCallback
import app.res.DrawableIds
import com.zoho.zohopulse.viewutils.CircularImageView

/**
 * Callback for image loading
 */
class DefaultAvatarCallback(private val avatar: CircularImageView) : DownloadCallback {
    override fun onSuccess() {}
    override fun onFailure() {
        avatar.setImageResource(DrawableIds.defaultAvatar)
    }
}
