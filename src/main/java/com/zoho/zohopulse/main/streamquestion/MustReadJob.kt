/*
 * Collects the must-read visibility flag, storing each value on the loaded stream, if any, and
 * passing it to the binding's setFlagged.
 */
package com.zoho.zohopulse.main.streamquestion

import comment.QuestionStreamViewModel
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.MustReadJob(
    viewModel: QuestionStreamViewModel,
    activity: StreamQuestionActivity
) {
    viewModel.canShowMustReadFlow.collect { canShow ->
        viewModel.getStreamLiveData().value?.apply {
            canShowMustRead = canShow
        }
        activity.streamQuestionDetailLayoutBinding.setFlagged(canShow)
    }
}
