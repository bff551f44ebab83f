/*
 * Handles the reply to the delete-task request sent by DeleteTaskAction, which passes in the
 * progress dialog it opened. A "success" result inside the "deleteTask" object closes the hosting
 * activity. Before closing, it hands back position and dependentType to a caller that started it
 * for a result. A "failure" result shows the server's reason, and a request error shows the
 * default error text.
 */
package app.tasks

import app.res.ResourceIds
import app.util.ExceptionLogger
import app.util.SnackbarHelper
import app.util.UiHelper
import app.callbacks.ResponseCallback2
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.view.View
import org.json.JSONObject

class DeleteTaskCallback(
    private val dialog: ProgressDialog,
    private val view: View
) : ResponseCallback2 {

    override fun onError(errorLog: String) {
        UiHelper.dismissDialog(dialog)
        SnackbarHelper.showSnackbar(view.context.resources.getString(ResourceIds.defaultErrorMessage), view.parent as View)
    }

    override fun onSuccess(response: JSONObject) {
        try {
            // Every reply reaching onSuccess closes the dialog, whatever its result. onError
            // closes it too.
            UiHelper.dismissDialog(dialog)
            if (response.has("deleteTask")) {
                val status = response.getJSONObject("deleteTask").optString("result", "")
                if (status == "success") {
                    val ctx = view.context
                    if (ctx is Activity) {
                        // callingActivity is set only when this screen was started for a result,
                        // so a result is set only then, while finish runs either way.
                        if (ctx.callingActivity != null) {
                            val intent = Intent()
                            if (ctx.intent.hasExtra("position")) {
                                intent.putExtra("position", ctx.intent.getIntExtra("position", -1))
                            }
                            if (ctx.intent.hasExtra("dependentType")) {
                                intent.putExtra("dependentType", ctx.intent.getIntExtra("dependentType", -1))
                            }
                            // Tells the calling screen that the task was deleted
                            ctx.setResult(109, intent)
                        }
                        ctx.finish()
                    }
                } else if (response.has("deleteTask") && response.getJSONObject("deleteTask").optString("result", "").equals("failure", ignoreCase = true)) {
                    UiHelper.dismissDialog(dialog)
                    // Falls back to the default error text when the reply carries no reason.
                    val reason = response.getJSONObject("deleteTask").optString("reason", view.context.resources.getString(ResourceIds.defaultErrorMessage))
                    SnackbarHelper.showSnackbar(reason, view.parent as View)
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }
}
