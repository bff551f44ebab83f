/*
 * Draws the image with its bottom placed relative to the line's bottom, raised by half the font
 * descent and lowered by 5dp. Example: bottom 60, bounds.bottom 40, descent 8 and 5dp = 15px gives
 * an offset of 60-40-4+15 = 31.
 */
package app.groups

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan
import app.util.DimenUtils
import com.zoho.zohopulse.viewutils.CustomTextView

class CenteredImageSpan(private val view: CustomTextView, context: Context, resId: Int) : ImageSpan(context, resId) {
    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val d = drawable
        // save and restore keep this translation from affecting later drawing on the same canvas.
        canvas.save()
        canvas.translate(x, (bottom - d.bounds.bottom
                - paint.fontMetricsInt.descent / 2 + DimenUtils.dpToPx(view.context, 5)).toFloat())
        d.draw(canvas)
        canvas.restore()
    }
}
