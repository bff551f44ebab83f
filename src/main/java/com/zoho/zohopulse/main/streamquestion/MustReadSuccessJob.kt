/*
 * Collects the must-read success flag, storing each value on the loaded stream, if any, and
 * passing it to the binding's setVisible.
 */
package com.zoho.zohopulse.main.streamquestion

import comment.QuestionStreamViewModel
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.MustReadSuccessJob(
    viewModel: QuestionStreamViewModel,
    activity: StreamQuestionActivity
) {
    viewModel.canShowMustReadSuccessFlow.collect { show ->

        viewModel.getStreamLiveData().value?.apply {
            canShowMustReadSuccess = show
        }

        activity.streamQuestionDetailLayoutBinding.setVisible(show)
    }
}
