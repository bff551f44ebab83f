/*
 * Applies the server reply for a like or unlike on a meeting event to the activity's eventModel.
 * The tapped button is re-enabled on both error and response. A failure result under the caller's
 * response key is toasted and stops processing. Otherwise a likeStream reply calls
 * setUrgent(true), while an unlikeStream or unlikeComment reply does not. Both paths store a like
 * count with setOffset and pass the data to applyLikeUpdate. Exceptions, including missing keys,
 * are logged.
 */
package com.zoho.zohopulse.main.event

import android.view.View
import app.callback.ResponseCallback2
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.UiHelper
import app.res.ResourceIds
import org.json.JSONObject

/**
 * Handles like and unlike responses for a meeting event
 */
class LikeResponseCallback(
    private val button: View,
    private val responseKey: String,
    private val activity: ConnectMeetingEventActivity
) : ResponseCallback2 {
    override fun onError(errorLog: String) {
        button.isEnabled = true
    }

    override fun onResponse(response: JSONObject) {
        try {
            button.isEnabled = true
            var data: JSONObject? = null
            // The text search only gates the check; getJSONObject throws if responseKey is absent,
            // and the catch below logs that.
            if (response.toString().contains("failure")) {
                val status = response.getJSONObject(responseKey).optString("result", "")
                if (status.equals("failure", ignoreCase = true)) {
                    UiHelper.showShortToast(
                        response.getJSONObject(responseKey).optString("reason",
                            AppUtils().localizeModuleNames(
                                activity, ResourceIds.genericError
                            ))
                    )
                    return
                }
            }

            // A likeStream reply whose result is not success changes nothing.
            if (response.has("likeStream")) {
                data = response.getJSONObject("likeStream")

                if (data != null && data.has("result") && data.getString("result").equals("success", ignoreCase = true)) {
                    activity.eventModel!!.setUrgent(true)
                    // Count precedence is an explicit likeCount, else the length of the likes
                    // array, else zero; for example, a likes array of two with no likeCount gives
                    // an offset of 2.
                    if (data.has("likeCount")) {
                        activity.eventModel!!.setOffset(data.getInt("likeCount"))
                    } else if (data.has("likes")) {
                        activity.eventModel!!.setOffset(data.getJSONArray("likes").length())
                    } else {
                        activity.eventModel!!.setOffset(0)
                    }
                    activity.applyLikeUpdate(data)
                }
            } else if (response.has("unlikeStream") || response.has("unlikeComment")) {
                // unlikeStream wins when both unlike keys are present.
                data = if (response.has("unlikeStream")) {
                    response.getJSONObject("unlikeStream")
                } else {
                    response.getJSONObject("unlikeComment")
                }
                if (data != null && data.has("result") && data.getString("result").equals("success", ignoreCase = true)) {
                    if (data.has("likeCount")) {
                        activity.eventModel!!.setOffset(data.getInt("likeCount"))
                    } else if (data.has("likes")) {
                        activity.eventModel!!.setOffset(data.getJSONArray("likes").length())
                    } else {
                        activity.eventModel!!.setOffset(0)
                    }
                    activity.applyLikeUpdate(data)
                }
            }
        } catch (ex: Exception) {
            ExceptionLogger.logThrowable(ex)
        }
    }
}
