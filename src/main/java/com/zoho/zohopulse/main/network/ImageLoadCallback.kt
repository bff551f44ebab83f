package com.zoho.zohopulse.main.network

import android.graphics.Bitmap

/**
 * Result of loading the signed-in user's profile photo: the bitmap, or an error code when it could
 * not be had.
 */
interface ImageLoadCallback {
    fun onImageLoaded(resultBitmap: Bitmap?)

    fun onImageError(imageErrorCodes: String)
}
