/*
 * Asks the activity's view model to emit a comments refresh each time it is invoked.
 */
package com.zoho.zohopulse.main.streamquestion

class CommentsRefreshAction(
    private val activity: StreamQuestionActivity,
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.emitRefresh()
    }
}
