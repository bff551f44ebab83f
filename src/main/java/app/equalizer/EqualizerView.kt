package app.equalizer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The recorder's level meter: a row of bars that scrolls left, the newest bar on the right with
 * the height of the last level set (a microphone amplitude, 0..32767).
 */
class EqualizerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GRAY }
    private val levels = ArrayDeque<Float>()
    private val barWidth = 3 * resources.displayMetrics.density
    private val gap = 2 * resources.displayMetrics.density

    fun setLevel(level: Int) {
        val fraction = (level.coerceIn(0, MAX_LEVEL).toFloat() / MAX_LEVEL).coerceAtLeast(0.05f)
        levels.addLast(fraction)
        val fit = if (width > 0) (width / (barWidth + gap)).toInt() + 1 else 200
        while (levels.size > fit) levels.removeFirst()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var x = width - barWidth
        val mid = height / 2f
        for (fraction in levels.reversed()) {
            if (x < 0) break
            val half = fraction * height / 2f
            canvas.drawRect(x, mid - half, x + barWidth, mid + half, paint)
            x -= barWidth + gap
        }
    }

    private companion object {
        const val MAX_LEVEL = 32767
    }
}
