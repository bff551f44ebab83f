/*
 * Receives each upvote count the view model emits and writes it into the stream model held in
 * LiveData and into the binding's maxLines.
 */
package com.zoho.zohopulse.main.townhall

import comment.QuestionStreamViewModel
import kotlinx.coroutines.flow.FlowCollector

class UpvoteCountUpdater(
    private val viewModel: QuestionStreamViewModel,
    private val host: TownhallQuestionActivity
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        updateUpvoteCount(value)
    }

    private fun updateUpvoteCount(value: Int?) {
        viewModel.getStreamLiveData().value?.upvoteCount = value
        // A null count binds as 0, while the model keeps the null.
        host.townhallQuestionDetailLayoutBinding.maxLines = value ?: 0
    }
}
