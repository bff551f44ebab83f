/*
 * Posts a stream request for the activity's URL, and skips it when the URL is blank.
 */
package com.zoho.zohopulse.main.streamquestion

import app.util.isNotBlank

class StreamOpenAction(
    private val activity: StreamQuestionActivity,
) : () -> Unit {
    override fun invoke() {
        val url = activity.url
        if (isNotBlank(url)) {
            activity.postStreamRequest(url!!)
        }
    }
}
