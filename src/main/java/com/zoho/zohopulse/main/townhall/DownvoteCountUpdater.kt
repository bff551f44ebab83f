/*
 * Receives each downvote count the view model emits and writes it into the stream model held in
 * LiveData and into the activity's layout binding.
 */
package com.zoho.zohopulse.main.townhall

import comment.QuestionStreamViewModel
import kotlinx.coroutines.flow.FlowCollector

class DownvoteCountUpdater(
    private val viewModel: QuestionStreamViewModel,
    private val host: TownhallQuestionActivity
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        updateDownvoteCount(value)
    }

    private fun updateDownvoteCount(value: Int?) {
        // This is skipped when the LiveData holds no model yet, but the binding below is still
        // updated.
        viewModel.getStreamLiveData().value?.downvoteCount = value
        // A null count binds as 0, while the model keeps the null.
        host.townhallQuestionDetailLayoutBinding.initialCount = value ?: 0
    }
}
