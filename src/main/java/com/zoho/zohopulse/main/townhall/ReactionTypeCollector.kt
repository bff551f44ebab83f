/*
 * Copies each emitted reaction type onto the cached stream model, skipped while that LiveData is
 * empty, and passes the same value, null included, to setTitleText.
 */
package com.zoho.zohopulse.main.townhall

import comment.QuestionStreamViewModel
import kotlinx.coroutines.flow.FlowCollector

class ReactionTypeCollector(
    private val viewModel: QuestionStreamViewModel,
    private val activity: TownhallQuestionActivity
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        viewModel.getStreamLiveData().value?.reactionType = value
        activity.townhallQuestionDetailLayoutBinding.setTitleText(value)
    }
}
