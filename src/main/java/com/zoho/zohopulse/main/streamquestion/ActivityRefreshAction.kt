/*
 * Runs the activity's refresh handler each time it is invoked as a callback.
 */
package com.zoho.zohopulse.main.streamquestion

class ActivityRefreshAction(
    private val activity: StreamQuestionActivity,
) : () -> Unit {
    override fun invoke() {
        activity.onRefreshRequested()
    }
}
