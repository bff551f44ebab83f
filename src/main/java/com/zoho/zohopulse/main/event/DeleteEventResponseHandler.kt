/*
 * Handles the server reply to deleting the event shown in the connect showtime event activity. A
 * success reply dismisses the progress dialog, shows the activity's error layout with a localized
 * "item deleted" message, clears the event, and finishes the activity with a result for the
 * caller. A "deleteEvent" failure reply hides the error layout and shows the server's reason in a
 * toast. A reply matching neither case leaves the screen unchanged, and any exception is logged.
 */
package com.zoho.zohopulse.main.event

import android.app.ProgressDialog
import android.content.Intent
import android.view.View
import callback.ResponseCallback2
import org.json.JSONObject
import app.res.ResourceIds
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.UiHelper
import java.util.Locale

internal class DeleteEventResponseHandler(
    private val dialog: ProgressDialog?,
    private val activity: ConnectShowtimeEventActivity,
) : ResponseCallback2 {
    override fun onSuccess(response: JSONObject) {
        try {
            val responseString = response.toString()
            // Success is found by a plain substring match on the whole serialized reply, so a
            // nested object with this exact pair also counts.
            if (responseString.contains("\"result\":\"success\"")) {
                UiHelper.dismissDialog(dialog)
                activity.errorLayout!!.visibility = View.VISIBLE
                activity.setInEditMode(true)
                activity.invalidateOptionsMenu()
                // The stream id must be read before the event is nulled on the next line; if the
                // event is already null, the assertion throws and the catch below logs it.
                val streamId = activity.event?.streamId()!!
                activity.event = null
                // The message template carries an app type placeholder that is filled with the lowercased type name
                activity.errorText!!.text = AppUtils().localizeModuleNames(activity, ResourceIds.itemDeletedMessage)
                    .replace("*^$@_APPTYPE_*^$@", AppUtils().localizeModuleNames(activity, ResourceIds.eventLabel).lowercase(Locale.getDefault()))
                val intent = Intent()
                // The caller gets result code 109 with "deletedStreamId", plus "position" only
                // when the launching intent carried one.
                if (activity.intent != null && activity.intent.hasExtra("position")) {
                    intent.putExtra("position", activity.intent.getIntExtra("position", -1))
                }
                intent.putExtra("deletedStreamId", streamId)
                activity.setResult(109, intent)
                activity.finish()
            } else if ((
                    response.has("deleteEvent") &&
                        response.getJSONObject("deleteEvent").optString("result", "").equals("failure", ignoreCase = true)
                )
            ) {
                // The failure reason falls back to the localized default error message when
                // "reason" is missing.
                UiHelper.dismissDialog(dialog)
                activity.errorLayout!!.visibility = View.GONE
                UiHelper.showShortToast(response.getJSONObject("deleteEvent").optString("reason", AppUtils().localizeModuleNames(activity, ResourceIds.defaultErrorMessage)))
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    override fun onFailure(errorLog: String) {
    }
}
