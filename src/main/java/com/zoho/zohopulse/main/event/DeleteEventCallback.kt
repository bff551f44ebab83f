/*
 * Handles the reply to a delete-event request. A success reply clears the menu and the model,
 * shows a localized "deleted" message, returns result code 109 with the deleted location and the
 * caller's list position, then finishes the activity. An explicit "failure" reply dismisses the
 * progress dialog, hides the error layout and shows the server's reason. A transport failure
 * dismisses the dialog and shows a generic error.
 */
package com.zoho.zohopulse.main.event

import app.res.ResourceIds
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.UiHelper
import callbacks.ResponseCallback2
import android.app.ProgressDialog
import android.content.Intent
import android.view.View
import org.json.JSONObject
import java.util.Locale

class DeleteEventCallback(
    private val activity: ConnectEventSingleViewActivity,
    private val dialog: ProgressDialog?
) : ResponseCallback2 {

    override fun onSuccess(response: JSONObject) {
        try {
            // Success is found by searching the serialized JSON for the literal "result":"success"
            // pair, so it matches at any nesting depth, not only under "deleteEvent".
            if (response.toString().contains("\"result\":\"success\"")) {
                activity.toolbar!!.menu.clear()
                UiHelper.dismissDialog(dialog)
                activity.errorLayout!!.visibility = View.VISIBLE
                activity.invalidateOptionsMenu()
                // The location is read before eventModel is set to null because it is returned as
                // deletedStreamId; if the model or location is null the exception is logged below,
                // after the menu and error layout have already changed.
                val location = activity.eventModel?.location!!
                activity.eventModel = (null)
                // The placeholder token in the localized message is replaced with the lowercased
                // app-type label.
                activity.errorText!!.text = AppUtils().localizeModuleNames(
                    activity,
                    ResourceIds.itemDeleted
                ).replace(
                    "*^$@_APPTYPE_*^$@",
                    AppUtils().localizeModuleNames(activity, ResourceIds.appTypeLabel).lowercase(
                        Locale.getDefault()
                    )
                )
                val intent = Intent()
                // The position extra is copied back only when the launching intent carried one.
                if (activity.intent != null && activity.intent.hasExtra("position")) {
                    intent.putExtra(
                        "position",
                        activity.intent.getIntExtra("position", -1)
                    )
                }
                intent.putExtra("deletedStreamId", location)
                activity.setResult(109, intent)
                activity.finish()
            } else if (response.has("deleteEvent") && response.getJSONObject("deleteEvent")
                    .optString("result", "").equals("failure", ignoreCase = true)
            ) {
                // The server's "reason" is shown when present, otherwise the localized
                // request-failed text.
                UiHelper.dismissDialog(dialog)
                activity.errorLayout!!.visibility = View.GONE
                UiHelper.showShortToast(
                    response.getJSONObject("deleteEvent")
                        .optString(
                            "reason",
                            AppUtils().localizeModuleNames(
                                activity,
                                ResourceIds.requestFailed
                            )
                        )
                )
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * Transport failure dismisses the dialog and shows a generic error.
     */
    override fun onFailure(errorLog: String) {
        UiHelper.dismissDialog(dialog)
        UiHelper.showShortToast(AppUtils().localizeModuleNames(activity, ResourceIds.genericError))
    }
}
