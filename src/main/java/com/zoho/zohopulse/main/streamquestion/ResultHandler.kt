/*
 * Passes a nullable text and integer pair on to the activity's showMessage.
 */
package com.zoho.zohopulse.main.streamquestion

class ResultHandler(
    private val activity: StreamQuestionActivity,
) : (String?, Int?) -> Unit {
    override fun invoke(s: String?, integer: Int?) {
        activity.showMessage(s, integer)
    }
}
