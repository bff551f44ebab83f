/*
 * Applies a successful delete reply to one comment row: the attachment's view leaves the list, the
 * same index leaves the row's attachment list, and the adapter redraws the attachments that
 * remain.
 */
package adapter

import android.view.View
import android.widget.LinearLayout
import app.callback.ResponseCallback2
import app.util.ExceptionLogger
import com.google.gson.Gson
import com.zoho.zohopulse.main.model.AttachmentsModel
import org.json.JSONArray
import org.json.JSONObject

class AttachmentDeleteCallback(
    private val listView: LinearLayout,
    private val view: View,
    private val attachments: JSONArray,
    private val outer: CommentListAdapter,
    private val rowIndex: Int,
) : ResponseCallback2 {
    override fun onError(errorLog: String) {
    }

    override fun onSuccess(response: JSONObject) {
        try {
            // Only a nested deleteStreamFile.result of "success", in any letter case, counts; any
            // other reply leaves the row untouched.
            if (response.has("deleteStreamFile") && response.getJSONObject(
                    "deleteStreamFile"
                ).has("result") && response.getJSONObject("deleteStreamFile").getString("result").equals(
                    "success",
                    true
                )
            ) {
                // The plain view tag holds the attachment's position as text, and the same index
                // removes both the view and the list entry, so the two must stay in the same
                // order.
                listView.removeViewAt((view.tag).toString().toInt())
                val attachmentListType = DeleteAttachmentsTypeToken().type
                val updatedAttachmentList = Gson().fromJson<ArrayList<AttachmentsModel>>(
                    attachments.toString(), attachmentListType
                )
                updatedAttachmentList.removeAt((view.tag).toString().toInt())
                // This local shadows the constructor array, so the re-inflation below uses the
                // shortened list.
                val attachments = JSONArray(Gson().toJson(updatedAttachmentList))
                val rowComment = outer.comments!!.get(rowIndex)
                rowComment.attachments = Gson().fromJson(
                    attachments.toString(), attachmentListType
                )
                outer.inflateAttachments(
                    attachments, rowIndex, listView, outer.comments!!.get(rowIndex)
                )
            }
        } catch (ex: Exception) {
            ExceptionLogger.logThrowable(ex)
        }
    }
}
