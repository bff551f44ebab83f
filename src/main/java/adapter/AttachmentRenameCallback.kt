/*
 * Applies a rename result to one attachment of a comment row. On success it writes the new name
 * into the shared attachment array, rebuilds the row model's attachment list from that array and
 * refreshes the row; on failure it shows a short toast.
 */
package adapter

import android.text.TextUtils
import android.view.View
import app.rename.RenameCallback
import app.res.ResourceIds
import app.res.ResourceIds2
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.UiHelper
import com.google.gson.Gson
import org.json.JSONArray

class AttachmentRenameCallback(
    private val view: View,
    private val attachments: JSONArray,
    private val outer: CommentListAdapter,
    private val rowIndex: Int,
) : RenameCallback {
    override fun onError() {
        UiHelper.showShortToast(view.context.getString(ResourceIds.renameFailed))
    }

    override fun onSuccess(newName: String) {
        try {
            // An empty name is ignored, with no toast and no refresh.
            if (!TextUtils.isEmpty(newName)) {
                // The attachment's position is stored as a keyed tag on the view
                val attachmentIndex = view.getTag(ResourceIds2.attachmentPositionTag).toString().toInt()
                // This edits the array object passed in, so every holder of that same array sees
                // the new name.
                attachments.getJSONObject(attachmentIndex).put("name", newName)
                val attachmentListType = RenameAttachmentsTypeToken().type
                val rowComment = outer.comments!!.get(rowIndex)
                rowComment.attachments = Gson().fromJson(
                    attachments.toString(), attachmentListType
                )
                // Redrawing the row rebuilds its views from the updated model.
                outer.notifyItemChanged(rowIndex)
                UiHelper.showShortToast(AppUtils().localizeModuleNames(view.context, ResourceIds.renameSucceeded))
            }
        } catch (ex: Exception) {
            ExceptionLogger.logThrowable(ex)
        }
    }
}
