/*
 * Download callback for a circular image view: success leaves the view alone, and failure shows
 * the error drawable.
 */
package com.zoho.zohopulse.main.event

import com.zoho.zohopulse.viewutils.CircularImageView
import app.network3.DownloadCallback
import app.res.DrawableIds

internal class ErrorImageCallback(private val view: CircularImageView) : DownloadCallback {
    override fun onSuccess() {
    }

    override fun onFailure() {
        view.setImageResource(DrawableIds.errorImage)
    }
}
