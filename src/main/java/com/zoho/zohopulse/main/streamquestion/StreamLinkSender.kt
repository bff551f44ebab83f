/*
 * Starts task creation for a stream from its URL and id, and does nothing if the activity's
 * launcher is null.
 */
package com.zoho.zohopulse.main.streamquestion

import app.stream.StreamIntents

class StreamLinkSender(
    private val activity: StreamQuestionActivity,
) : (String, String) -> Unit {
    override fun invoke(streamUrl: String, streamId: String) {
        val launcher = activity.activityLauncher ?: return
        StreamIntents.startCreateTask(activity, launcher, streamUrl, streamId)
    }
}
