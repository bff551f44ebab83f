/*
 * Handles the server reply to deleting the event shown in ConnectMeetingEventActivity. When the
 * reply text holds a success result, the callback clears the toolbar menu and shows the deleted
 * message. It then finishes the activity with result code 109, carrying the deleted stream id and
 * any list position. A deleteEvent failure result dismisses the progress dialog, hides the error
 * layout and toasts the server reason. Network errors dismiss the dialog and toast a generic
 * message.
 */
package com.zoho.zohopulse.main.event

import android.app.ProgressDialog
import android.content.Intent
import android.view.View
import app.callback.ResponseCallback2
import app.res.ResourceIds
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.UiHelper
import org.json.JSONObject
import java.util.Locale

/**
 * Response callback for delete
 */
class DeleteEventCallback(
    private val activity: ConnectMeetingEventActivity,
    private val dialog: ProgressDialog
) : ResponseCallback2 {
    /**
     * On error the progress dialog is dismissed and a generic error is shown.
     */
    override fun onError(errorLog: String) {
        UiHelper.dismissDialog(dialog)
        UiHelper.showShortToast(
            AppUtils().localizeModuleNames(
                activity, ResourceIds.genericError
            )
        )
    }

    override fun onResponse(response: JSONObject) {
        try {
            // Success is found by searching the serialized JSON for the exact result text, so a
            // success result at any nesting depth matches.
            if (response.toString().contains("\"result\":\"success\"")) {
                activity.toolbar!!.menu.clear()
                UiHelper.dismissDialog(dialog)
                activity.errorLayout!!.visibility = View.VISIBLE
                activity.commentsVisible = true
                activity.invalidateOptionsMenu()

                val feed = activity.eventModel
                // The location is read before eventModel is set to null below, and is returned to
                // the caller as deletedStreamId.
                val deletedStreamId = feed?.location!!
                activity.eventModel =  null

                // The placeholder token in the localized deleted message is replaced by the
                // lowercased app type name.
                activity.errorView!!.text = AppUtils().localizeModuleNames(
                    activity, ResourceIds.deletedMessage
                )
                    .replace("*^$@_APPTYPE_*^$@", AppUtils().localizeModuleNames(
                        activity, ResourceIds.appTypeName
                    ).lowercase(Locale.getDefault()))
                val intent = Intent()
                // The list position goes back only when the launching intent carried one.
                if (activity.intent != null && activity.intent.hasExtra("position")) {
                    intent.putExtra("position", activity.intent.getIntExtra("position", -1))
                }
                intent.putExtra("deletedStreamId", deletedStreamId)
                activity.setResult(109, intent)
                activity.finish()
            } else if (response.has("deleteEvent")) {
                val status = response.getJSONObject("deleteEvent").optString("result", "")
                if (status.equals("failure", ignoreCase = true)) {
                    UiHelper.dismissDialog(dialog)
                    activity.errorLayout!!.visibility = View.GONE
                    UiHelper.showShortToast(
                        response.getJSONObject("deleteEvent").optString("reason",
                            AppUtils().localizeModuleNames(
                                activity, ResourceIds.genericError
                            ))
                    )
                }
            }
        } catch (ex: Exception) {
            ExceptionLogger.logThrowable(ex)
        }
    }
}
