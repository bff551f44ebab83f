/*
 * Shows or hides the attachments block of one comment row, based on the row model. The block is a
 * LinearLayout whose first child is the subtitle text and whose second child is the list layout. A
 * missing or empty attachment list hides the block; otherwise the list is cleared and the adapter
 * inflates the attachments into it.
 */
package adapter

import android.view.View
import android.widget.LinearLayout
import com.google.gson.Gson
import com.zoho.zohopulse.viewutils.CustomTextView
import app.util.ExceptionLogger
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray

class CommentAttachmentsBinder(
    private val attachmentsBlock: View,
    private val outer: CommentListAdapter,
    private val rowIndex: Int,
) {
    suspend fun invokeCoroutine(scope: CoroutineScope) {
        val containerView = attachmentsBlock as LinearLayout
        val subtext = containerView.getChildAt(0) as CustomTextView
        val listView = containerView.getChildAt(1) as LinearLayout

        if (outer.comments!!.get(rowIndex).attachments == null || outer.comments!!.get(
                rowIndex
            ).attachments!!.size <= 0
        ) {
            containerView.visibility = View.GONE
            listView.visibility = View.GONE
        } else try {
            // The model list is turned into a JSONArray through Gson because inflateAttachments
            // takes JSON.
            val attachments = JSONArray(Gson().toJson(outer.comments!!.get(rowIndex).attachments))
            if (attachments.length() <= 0) {
                containerView.visibility = View.GONE
                return
            }
            containerView.visibility = View.VISIBLE
            listView.visibility = View.VISIBLE
            // Clearing first keeps views from an earlier bind of a recycled row from piling up.
            listView.removeAllViews()
            subtext.visibility = View.VISIBLE
            outer.inflateAttachments(
                attachments, rowIndex, listView, outer.comments!!.get(rowIndex)
            )
        } catch (ex: Exception) {
            ExceptionLogger.logThrowable(ex)
        }
    }
}
