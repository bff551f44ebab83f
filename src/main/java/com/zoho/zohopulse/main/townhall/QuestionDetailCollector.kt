/*
 * Suspends while collecting the view model's locked-state flow, handing each value to a
 * LockStateCollector that holds both the view model and the activity.
 */
package com.zoho.zohopulse.main.townhall

import comment.QuestionStreamViewModel
import kotlinx.coroutines.CoroutineScope

class QuestionDetailCollector(private val viewModel: QuestionStreamViewModel, private val activity: TownhallQuestionActivity) {

    suspend fun invokeWithScope(scope: CoroutineScope) {
        viewModel.getLockedFlow().collect(LockStateCollector(viewModel, activity))
    }
}
