/*
 * Receives the name a user confirms for an uploaded audio file and sends a rename request. The
 * request carries the upload JSON's fileId and isTemp flag (false by default), the current scope
 * id and forceRename.
 */
package adapter

import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.zoho.zohopulse.volley.AppController
import org.json.JSONObject
import app.rename.AudioFileRenamer
import app.rename.RenameCallback
import app.rename.RenameListener
import app.res.ResourceIds
import app.util.AppUtils

class FileUploadCallback(
    private val callback: RenameCallback?,
    private val json: JSONObject,
    private val forceRename: Boolean,
    private val view: View
) : RenameListener {

    override fun onNameConfirmed(name: String?) {
        // A null or empty name sends nothing and shows a localized short toast instead.
        if (!TextUtils.isEmpty(name)) {
            AudioFileRenamer().renameFile(
                callback!!,
                AppController.getInstance().currentScopeId,
                json.optString("fileId"),
                name!!,
                json.optBoolean("isTemp", false),
                forceRename
            )
        } else {
            Toast.makeText(
                view.context,
                AppUtils().localizeModuleNames(view.context, ResourceIds.emptyNameError),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
