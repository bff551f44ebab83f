package ui.activespeaker

import android.media.projection.MediaProjection

/**
 * Минимальная реализация [MediaProjection.Callback] для подписки на
 * изменения размеров captured-контента и его остановку.
 *
 * @param resizeHandler Колбэк вызова при изменении размеров захваченного контента.
 * @param stopHandler Колбэк вызова при остановке проекции.
 */
class ProjectionCallback internal constructor(
    private val resizeHandler: (Int, Int) -> Unit,
    private val stopHandler: () -> Unit
) : MediaProjection.Callback() {
    /**
     * Each handler runs before the super call, so a throwing handler skips it; sizes pass through
     * unchanged.
     */
    override fun onCapturedContentResize(width: Int, height: Int) {
        resizeHandler(width, height)
        super.onCapturedContentResize(width, height)
    }

    override fun onStop() {
        stopHandler()
        super.onStop()
    }
}
