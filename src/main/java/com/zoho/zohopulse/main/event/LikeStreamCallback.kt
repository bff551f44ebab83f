/*
 * Applies the server reply for a like or unlike on an event to the activity's feedItem(), and
 * re-enables the tapped button on both error and response. A failure result under the
 * caller-supplied key is toasted and ends handling. A successful likeStream reply calls
 * setUrgent(true), stores the like count and calls updateLikes with true. A successful
 * unlikeStream reply stores the count and calls updateLikes with false. Exceptions are logged.
 */
package com.zoho.zohopulse.main.event

import android.view.View
import callbacks.ResponseCallback2
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.UiHelper
import app.res.ResourceIds
import org.json.JSONObject

/**
 * Handles like and unlike responses for an event
 */
class LikeStreamCallback(
    private val button: View,
    private val responseKey: String,
    private val activity: ConnectEventSingleViewActivity
) : ResponseCallback2 {
    override fun onError(errorLog: String) {
        button.isEnabled = true
    }

    override fun onResponse(response: JSONObject) {
        try {
            button.isEnabled = true
            var data: JSONObject? = null
            // getJSONObject throws when responseKey is missing from a reply that mentions failure;
            // the catch below logs it.
            if (response.toString().contains("failure")) {
                val status = response.getJSONObject(responseKey)
                    .optString("result", "")
                if (status.equals("failure", ignoreCase = true)) {
                    val reason = response.getJSONObject(responseKey)
                        .optString("reason", AppUtils().localizeModuleNames(activity, ResourceIds.genericError))
                    UiHelper.showShortToast(reason)
                    return
                }
            }

            if (response.has("likeStream")) {
                data = response.getJSONObject("likeStream")

                if (data != null && data.has("result") && data.getString("result")
                        .equals("success", ignoreCase = true)
                ) {
                    // Only a successful like sets the urgent flag; the unlike branch leaves it as
                    // it is.
                    activity.feedItem()!!.setUrgent(true)
                    // Count precedence is likeCount, else the length of the likes array, else
                    // zero; for example, three entries in likes and no likeCount give 3.
                    if (data.has("likeCount")) {
                        activity.feedItem()!!.setOffset(data.getInt("likeCount"))
                    } else if (data.has("likes")) {
                        activity.feedItem()!!.setOffset(data.getJSONArray("likes").length())
                    } else {
                        activity.feedItem()!!.setOffset(0)
                    }
                    activity.updateLikes(data, true)
                }
            } else if (response.has("unlikeStream")) {
                val unlikeData = response.getJSONObject("unlikeStream")
                if (unlikeData.has("result") && unlikeData.getString("result")
                        .equals("success", ignoreCase = true)
                ) {
                    if (unlikeData.has("likeCount")) {
                        activity.feedItem()!!.setOffset(unlikeData.getInt("likeCount"))
                    } else if (unlikeData.has("likes")) {
                        activity.feedItem()!!.setOffset(unlikeData.getJSONArray("likes").length())
                    } else {
                        activity.feedItem()!!.setOffset(0)
                    }
                    // Passing false here and true in the like branch tells updateLikes which
                    // action succeeded.
                    activity.updateLikes(unlikeData, false)
                }
            }
        } catch (ex: Exception) {
            ExceptionLogger.logThrowable(ex)
        }
    }
}
