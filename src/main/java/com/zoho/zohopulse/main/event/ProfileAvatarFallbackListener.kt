/*
 * Download callback that leaves the image untouched on success and sets the default avatar
 * drawable when the download fails.
 */
package com.zoho.zohopulse.main.event

import app.network3.DownloadCallback
import app.res.DrawableIds
import com.zoho.zohopulse.viewutils.CircularImageView

open class ProfileAvatarFallbackListener(private val imageView: CircularImageView) : DownloadCallback {
    override fun onSuccess() {
    }

    override fun onFailure() {
        imageView.setImageResource(DrawableIds.defaultAvatar)
    }
}
