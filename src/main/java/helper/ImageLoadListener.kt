package helper

/**
 * Told when ImageLoader could not load an image, so the caller can show its fallback (initials).
 */
interface ImageLoadListener {
    fun onLoadFailed()
}
