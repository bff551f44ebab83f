/*
 * Handles the reply to an add-event request. On success it rebuilds the activity's event model
 * from the returned stream object, leaves edit mode and runs the activity's refresh and render
 * steps. On failure it hides the container and shows the error text. Both paths clear the loading
 * state and end by setting isRefreshing to true.
 */
package com.zoho.zohopulse.main.event

import android.view.View
import app.util.TextUtils2
import app.util.UiHelper
import app.util.ExceptionLogger
import callbacks.ResponseCallback2
import org.json.JSONException
import org.json.JSONObject

class AddEventCallback(private val activity: ConnectEventSingleViewActivity) : ResponseCallback2 {

    override fun onSuccess(response: JSONObject) {
        try {
            activity.setLoadingState(0)
            // Nothing below runs unless both "addEvent" and its nested "stream" exist, so such a
            // reply only clears the loading state.
            if (response.has("addEvent") && response.getJSONObject("addEvent").has("stream")) {
                // The adapter's uploaded-id and removed-path records are cleared once the server
                // has accepted the event.
                activity.attachmentAdapter!!.clearUploadedIds()
                activity.attachmentAdapter!!.clearRemovedPaths()
                activity.setEventModel(
                    activity.getPresenter()!!.parseEvent(
                        response.getJSONObject("addEvent").getJSONObject("stream")
                    )
                )
                activity.eventModel?.setShared(true)
                activity.eventModel?.isVisible = true
                activity.getPresenter()!!.setEvent(activity.eventModel)
                activity.isEditMode = (false)
                // Pending text prefers the model's non-blank location and falls back to the
                // stream's "id"; if neither exists it keeps its previous value.
                if (activity.eventModel != null && !TextUtils2.isBlank(activity.eventModel?.location)) {
                    activity.setPendingText(activity.eventModel?.location)
                } else if (response.getJSONObject("addEvent").getJSONObject("stream")
                        .has("id")
                ) {
                    activity.setPendingText(
                        response.getJSONObject("addEvent").getJSONObject("stream")
                            .getString("id")
                    )
                }
                // The refresh and render calls come after the model, shared and visible flags and
                // edit mode are set, so they read the saved event.
                activity.container!!.visibility = View.GONE
                activity.refreshDetails()
                activity.attachCommentFragment()
                activity.updateViewVisibility2()
                activity.updateActionState()
                activity.renderEventDetails()
                activity.bindEventDetails()
                activity.refreshAttendeeLimit()
                activity.isRefreshing = (true)
            }
        } catch (e: JSONException) {
            // Only JSONException is caught and logged; steps already applied before the error stay
            // in effect.
            ExceptionLogger.logThrowable(e)
        }
    }

    override fun onFailure(errorLog: String) {
        activity.setLoadingState(0)
        activity.container!!.visibility = View.GONE
        UiHelper.showShortToast(errorLog)
        activity.isRefreshing = (true)
    }
}
