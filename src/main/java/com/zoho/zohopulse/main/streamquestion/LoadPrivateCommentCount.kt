/*
 * Reads the private comment count from the intent, with 0 when the extra is missing, and passes it
 * to the view model's lockedState.
 */
package com.zoho.zohopulse.main.streamquestion

import android.content.Intent

class LoadPrivateCommentCount(
    private val activity: StreamQuestionActivity,
    private val intent: Intent,
) {
    suspend fun invokeWith() {
        val intExtra = intent.getIntExtra("privateCommentCount", 0)
        activity.viewModel.lockedState(intExtra)
    }
}
