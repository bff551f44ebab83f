/*
 * Passes the launching intent's private comment count to the view model's lockedState, using 0
 * when the extra is absent.
 */
package com.zoho.zohopulse.main.townhall

import android.content.Intent

suspend fun TownhallQuestionActivity.loadPrivateCommentCount(intent: Intent) {
    viewModel.lockedState(intent.getIntExtra("privateCommentCount", 0))
}
