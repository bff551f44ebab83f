/*
 * Clickable span that draws a link in the highlight color without an underline and opens its URL
 * through UiHelper when tapped.
 */
package app.tasks

import app.res.ResIdsGroupD
import app.util.UiHelper
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.zoho.zohopulse.volley.AppController

class LinkClickableSpan(private val url: String) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
        ds.color = ContextCompat.getColor(AppController.getInstance().currentActivity, ResIdsGroupD.highlightColor)
    }

    override fun onClick(widget: View) {
        // A Boolean tag on the widget can block the click: false stops it, while no tag or a
        // non-Boolean tag lets it through.
        val shouldHandle =
            widget.tag == null || !(widget.tag is Boolean) || widget.tag as Boolean
        if (shouldHandle) {
            UiHelper(widget.context).openUrl(url, AppController.getInstance().currentActivity)
        }
    }
}
