/*
 * Handles the reply to an event update on ConnectEventSingleViewActivity. Both error and response
 * hide the container and bottom bar and set isRefreshing to true, and the error path also toasts
 * the error log. The response path branches on whether selectedId matches the attachment label's
 * id. Outside the attachment case, a failure result is toasted, while a returned stream resets the
 * attachment adapter, re-parses the event and rebinds its details. With the attachment label
 * selected, only a reload re-parses and refreshes.
 */
package com.zoho.zohopulse.main.event

import android.view.View
import app.callback.ResponseCallback2
import app.res.ResourceIds
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.UiHelper
import org.json.JSONException
import org.json.JSONObject

/**
 * Handles the response of an event update
 */
class UpdateEventCallback(
    private val activity: ConnectEventSingleViewActivity,
    private val reload: Boolean
) : ResponseCallback2 {

    override fun onError(errorLog: String) {
        UiHelper.showShortToast(errorLog)
        activity.getBottomBar()!!.visibility = View.GONE
        activity.container!!.visibility = View.GONE
        activity.isRefreshing = (true)
    }

    override fun onResponse(response: JSONObject) {
        try {
            activity.container!!.visibility = View.GONE
            activity.getBottomBar()!!.visibility = View.GONE

            // selectedId is compared against view ids to choose the branch.
            if (activity.selectedId != activity.attachmentLabel!!.id) {
                if (response.has("updateEvent") && response.getJSONObject("updateEvent").has("result")
                    && response.getJSONObject("updateEvent").getString("result") == "failure"
                ) {
                    // Reset visibility to private when the update failed
                    if (activity.selectedId == activity.attendeeCountText!!.id) {
                        activity.applyVisibility("PRIVATE")
                    }
                    UiHelper.showShortToast(
                        response.getJSONObject("updateEvent")
                            .optString("reason", AppUtils().localizeModuleNames(activity, ResourceIds.genericError))
                    )
                } else if (response.has("updateEvent") && response.getJSONObject("updateEvent").has("stream")) {
                    // The adapter's uploaded ids and removed paths are cleared only once the
                    // server has returned the updated stream.
                    activity.attachmentAdapter!!.clearUploadedIds()
                    activity.attachmentAdapter!!.clearRemovedPaths()
                    activity.setEventModel(activity.getPresenter()!!.parseEvent(response.getJSONObject("updateEvent").getJSONObject("stream")))
                    activity.getPresenter()!!.setEvent(activity.feedItem())
                    activity.bindEventDetails()
                }
            } else if (reload) {
                // optJSONObject gives null when no stream is present, and that null is passed to
                // parseEvent; a missing updateEvent key throws and is logged.
                activity.setEventModel(activity.getPresenter()!!.parseEvent(response.getJSONObject("updateEvent").optJSONObject("stream")))
                activity.refreshEvent(activity)
            }

            // Reached only when no JSONException was thrown above.
            activity.isRefreshing = (true)
        } catch (e: JSONException) {
            ExceptionLogger.logThrowable(e)
        }
    }
}
