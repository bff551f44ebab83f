/*
 * Image-download listener that ignores success and, when loading fails, puts the fallback avatar
 * drawable into the given circular view.
 */
package com.zoho.zohopulse.main.event

import app.network3.DownloadCallback
import app.res.DrawableIds
import com.zoho.zohopulse.viewutils.CircularImageView

/**
 * Callback for image loading
 */
class FallbackAvatarCallback(private val avatar: CircularImageView) : DownloadCallback {
    override fun onSuccess() {}
    override fun onFailure() {
        avatar.setImageResource(DrawableIds.fallbackAvatar)
    }
}
