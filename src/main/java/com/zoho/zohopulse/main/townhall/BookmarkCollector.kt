/*
 * Writes each bookmark flag onto the cached stream model, skipped while that LiveData is empty,
 * and hands the same flag to the layout's setShowAvatar.
 */
package com.zoho.zohopulse.main.townhall

import comment.QuestionStreamViewModel
import kotlinx.coroutines.flow.FlowCollector

class BookmarkCollector(
    private val viewModel: QuestionStreamViewModel,
    private val activity: TownhallQuestionActivity
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        viewModel.getStreamLiveData().value?.isBookmarked = value
        activity.townhallQuestionDetailLayoutBinding.setShowAvatar(value)
    }
}
