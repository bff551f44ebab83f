/*
 * Reacts to a start-broadcast result: only a case-insensitive "success" triggers a fresh broadcast
 * user details request for the activity's stream; null or other results do nothing.
 */
package com.zoho.zohopulse.main.event

import api.response.StartBroadcastParser

/**
 * Handles start broadcast results.
 */
internal class SuccessHandler(
    private val activity: BroadcastRedirectActivity
) : (StartBroadcastParser?) -> Unit {
    override fun invoke(startBroadcastParser: StartBroadcastParser?) {
        val result = startBroadcastParser?.startBroadcast?.result
        if (result != null && result.equals("success", ignoreCase = true)) {
            activity.viewModel?.broadcastUserDetails(activity.streamId)
        }
    }
}
