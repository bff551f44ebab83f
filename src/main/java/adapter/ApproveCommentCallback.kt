/*
 * Handles the server reply to a request to approve one comment in the list. On a success result,
 * it marks the comment at the clicked view's row as approved and no longer moderatable, writes it
 * back and redraws that row. Any other result shows the server's reason as a toast, or a local
 * fallback text if there is none. Errors, replies without approveComment and malformed JSON only
 * get logged or ignored, so nothing on screen changes.
 */
package adapter

import android.view.View
import com.zoho.zohopulse.main.model.CommentsModel
import network.ResponseCallback2
import org.json.JSONException
import org.json.JSONObject
import app.res.ResourceIds
import app.util.ExceptionLogger
import app.util.UiHelper

class ApproveCommentCallback(
    private val adapter: CommentListAdapter,
    private val view: View,
    private val holder: CommentViewHolder
) : ResponseCallback2 {

    override fun onError(errorLog: String) {
        // no need to care
    }

    override fun onResponse(response: JSONObject) {
        if (response.has("approveComment") ) {
            try {
                val jsonObject = response.getJSONObject("approveComment")
                if (jsonObject.optString("result", "") == "success") {
                    // view.tag must hold the row index as an Int, and the comments list must be
                    // non-null at this point.
                    val comment: CommentsModel = adapter.comments!![view.tag as Int]
                    comment.canModerate = false
                    comment.isApproved = true
                    adapter.comments!![view.tag as Int] = comment
                    adapter.notifyItemChanged(view.tag as Int)
                } else {
                    UiHelper.showShortToast(
                        jsonObject.optString(
                            "reason",
                            holder.binding.root.context.getString(ResourceIds.approveFailedReason)
                        )
                    )
                }
            } catch (e: JSONException) {
                ExceptionLogger.logThrowable(e)
            }
        }
    }
}
