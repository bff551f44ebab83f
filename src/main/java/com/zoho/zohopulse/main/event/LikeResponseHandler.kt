/*
 * Parses the reply to a like or unlike request and updates the activity's event. The view that
 * sent the request is re-enabled on every reply, including failure. A reply whose object under the
 * key is a failure shows the reason in a toast. Otherwise the "likeStream", "unlikeStream" or
 * "unlikeComment" reply sets the like count and passes the reply to applyLikeResponse. Exceptions
 * are logged.
 */
package com.zoho.zohopulse.main.event

import android.view.View
import callback.ResponseCallback2
import org.json.JSONObject
import app.res.ResourceIds
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.UiHelper

internal class LikeResponseHandler(
    private val view: View,
    private val key: String,
    private val activity: ConnectShowtimeEventActivity,
) : ResponseCallback2 {
    override fun onSuccess(response: JSONObject) {
        try {
            // The view is re-enabled first, so it is restored even when parsing below throws.
            view.isEnabled = true
            val responseString = response.toString()
            // Both tests must hold; if the key is absent, getJSONObject throws and the catch logs
            // it.
            if (responseString.contains("failure") && response.getJSONObject(key).optString("result", "").equals("failure", ignoreCase = true)) {
                UiHelper.showShortToast(response.getJSONObject(key).optString("reason", AppUtils().localizeModuleNames(activity, ResourceIds.defaultErrorMessage)))
            } else if (response.has("likeStream")) {
                // This branch is only entered when "likeStream" exists, so the inner check always
                // passes and isLiked is always true here.
                var isLiked = false
                var likeStream: JSONObject? = null
                if (response.has("likeStream")) {
                    isLiked = true
                    likeStream = response.getJSONObject("likeStream")
                }
                if (likeStream != null &&
                    likeStream.has("result") &&
                    likeStream.getString("result").equals("success", ignoreCase = true)
                ) {
                    activity.event!!.setLiked(true)
                    // The count comes from "likeCount" first, then the length of the "likes"
                    // array, otherwise 0; for example, {"likes":[a,b]} gives 2.
                    if (likeStream.has("likeCount")) {
                        val likeCount = likeStream.getInt("likeCount")
                        activity.event!!.setLikeCount(likeCount)
                    } else if (likeStream.has("likes")) {
                        val size = likeStream.getJSONArray("likes").length()
                        activity.event!!.setLikeCount(size)
                    } else {
                        activity.event!!.setLikeCount(0)
                    }
                    activity.applyLikeResponse(likeStream, isLiked)
                }
            } else if (response.has("unlikeStream") || response.has("unlikeComment")) {
                // isLiked is true for "unlikeStream" and false for "unlikeComment"; this branch
                // changes only the count, not the liked flag.
                var isLiked = false
                val unlikeStreamResponse =
                    if (response.has("unlikeStream")) {
                        isLiked = true
                        response.getJSONObject("unlikeStream")
                    } else {
                        response.getJSONObject("unlikeComment")
                    }
                if (unlikeStreamResponse != null &&
                    unlikeStreamResponse.has("result") &&
                    unlikeStreamResponse.getString("result").equals("success", ignoreCase = true)
                ) {
                    if (unlikeStreamResponse.has("likeCount")) {
                        val likeCount = unlikeStreamResponse.getInt("likeCount")
                        activity.event!!.setLikeCount(likeCount)
                    } else if (unlikeStreamResponse.has("likes")) {
                        val size = unlikeStreamResponse.getJSONArray("likes").length()
                        activity.event!!.setLikeCount(size)
                    } else {
                        activity.event!!.setLikeCount(0)
                    }
                    activity.applyLikeResponse(unlikeStreamResponse, isLiked)
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /**
     * On failure, only the view is re-enabled and the event is left as it was.
     */
    override fun onFailure(errorLog: String) {
        view.isEnabled = true
    }
}
