/*
 * Passes each list of stream actions it receives to the activity, which shows them in a popup.
 */
package com.zoho.zohopulse.main.streamquestion

import app.stream.StreamAction

class ActionListRenderer(
    private val activity: StreamQuestionActivity,
) : (List<StreamAction>) -> Unit {
    override fun invoke(actions: List<StreamAction>) {
        activity.showActionsPopup(actions)
    }
}
