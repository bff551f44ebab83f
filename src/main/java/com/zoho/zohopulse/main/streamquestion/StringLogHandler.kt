/*
 * Calls the activity's stream message handler; the text it receives is ignored.
 */
package com.zoho.zohopulse.main.streamquestion

class StringLogHandler(
    private val activity: StreamQuestionActivity,
) : (String) -> Unit {
    override fun invoke(text: String) {
        activity.handleStreamMessage()
    }
}
