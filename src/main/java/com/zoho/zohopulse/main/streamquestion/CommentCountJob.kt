/*
 * Collects private comment counts from the view model, writing each into the loaded stream, if
 * any, and passing it to the binding's setSelectedPosition.
 */
package com.zoho.zohopulse.main.streamquestion

import comment.QuestionStreamViewModel
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.CommentCountJob(
    viewModel: QuestionStreamViewModel,
    activity: StreamQuestionActivity
) {
    viewModel.privateCommentCountFlow.collect { count ->

        viewModel.getStreamLiveData().value?.let { stream ->
                stream.privateCommentCount = count
            }

        activity.streamQuestionDetailLayoutBinding.setSelectedPosition(count)
    }
}
