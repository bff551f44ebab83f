package com.zoho.zohopulse.main.network

import android.graphics.Bitmap
import callbacks.FilterOption

/**
 * Result of loading the signed-in user's profile photo: the bitmap, or an error code when it could
 * not be had. It is the photo callback AuthManager.loadProfilePhoto takes (callbacks.FilterOption).
 */
interface ImageLoadCallback : FilterOption {
    fun onImageLoaded(resultBitmap: Bitmap?)

    fun onImageError(imageErrorCodes: String)

    override fun onPhotoLoaded(bitmap: Bitmap?) = onImageLoaded(bitmap)

    override fun onPhotoFailed(reason: String?) = onImageError(reason ?: "")
}
