/*
 * Handles an RSVP reply for the chosen option index. pendingIndex is reset first. A "success"
 * result stores the index on the event model, and any other result reloads comments and shows the
 * server's reason or a localized failure message.
 */
package com.zoho.zohopulse.main.event

import app.res.ResourceIds
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.UiHelper
import callbacks.ResponseCallback2
import org.json.JSONException
import org.json.JSONObject

class RsvpResponseCallback(
    private val activity: ConnectEventSingleViewActivity,
    private val index: Int
) : ResponseCallback2 {

    override fun onSuccess(response: JSONObject) {
        try {
            // The reset comes before any parsing, so it holds even when the reply lacks
            // "rsvpEvent" or fails to parse.
            activity.pendingIndex = (-1)
            if (response.has("rsvpEvent")) {
                if (response.getJSONObject("rsvpEvent").optString("result", "") == "success") {
                    // The chosen index is kept in the model's maxLines field; the comparison with
                    // "success" is case-sensitive.
                    activity.eventModel!!.maxLines = index
                } else {
                    activity.loadComments()
                    UiHelper(activity).showStoredToast(
                        response.getJSONObject("rsvpEvent").optString(
                            "reason",
                            AppUtils().localizeModuleNames(activity, ResourceIds.requestFailed)
                        )
                    )
                }

            }
        } catch (e: JSONException) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * A transport failure leaves pendingIndex and the model unchanged and shows nothing.
     */
    override fun onFailure(errorLog: String) {
    }
}
