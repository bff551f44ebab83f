/*
 * Download callback for a circular image view: success does nothing, and failure sets the
 * placeholder drawable instead.
 */
package com.zoho.zohopulse.main.event

import com.zoho.zohopulse.viewutils.CircularImageView
import app.network3.DownloadCallback
import app.res.DrawableIds

internal class PlaceholderImageCallback(private val view: CircularImageView) : DownloadCallback {
    override fun onSuccess() {
    }

    override fun onFailure() {
        view.setImageResource(DrawableIds.placeholderImage)
    }
}
