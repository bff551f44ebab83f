/*
 * Routes a choice from an attachment's option dialog. The download label starts a download, and
 * the rename label goes through the adapter's download path with a callback that renames the
 * attachment on success; any other label does nothing.
 */
package adapter

import android.view.View
import app.res.ResourceIds
import app.util.AppUtils
import app.util.OptionDialog
import org.json.JSONArray
import org.json.JSONObject

class AttachmentOptionListener(
    private val view: View,
    private val outer: CommentListAdapter,
    private val commentObj: JSONObject,
    private val attachments: JSONArray,
    private val rowIndex: Int,
) : OptionDialog.OptionCallback {
    override fun onOptionSelected(selectedOption: String) {
        // Labels are matched, ignoring case, against the localized option names, so the dialog
        // must show names from the same lookup.
        if (selectedOption.equals(
                AppUtils().localizeModuleNames(view.context, ResourceIds.downloadOption),
                true
            )
        ) {
            outer.downloadAttachment(view, commentObj, true)
        } else if (selectedOption.equals(
                AppUtils().localizeModuleNames(view.context, ResourceIds.renameOption),
                true
            )
        ) {
            outer.downloadFile(
                view, commentObj, true, AttachmentRenameCallback(
                    view, attachments, outer, rowIndex
                )
            )
        }
    }
}
