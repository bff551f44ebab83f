package helper

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Loads an image URL into an ImageView through Glide, as the group screens call it: error and
 * placeholder drawables (-1 for none), optionally bypassing the memory cache, and an optional
 * listener told about a failed load.
 */
object ImageLoader {

    @JvmStatic
    fun loadImage(
        url: String?,
        imageView: ImageView,
        errorRes: Int,
        placeholderRes: Int,
        skipMemoryCache: Boolean,
        listener: ImageLoadListener?
    ) {
        var request = Glide.with(imageView).load(url)
        if (placeholderRes != -1) {
            request = request.placeholder(placeholderRes)
        }
        if (errorRes != -1) {
            request = request.error(errorRes)
        }
        if (skipMemoryCache) {
            request = request.skipMemoryCache(true)
        }
        if (listener != null) {
            request = request.listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
                ): Boolean {
                    listener.onLoadFailed()
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
                ): Boolean {
                    return false
                }
            })
        }
        request.into(imageView)
    }
}
