/*
 * Records each lock flag on the cached stream model, skipped while that LiveData is empty, and
 * drives the layout from the inverted flag.
 */
package com.zoho.zohopulse.main.townhall

import comment.QuestionStreamViewModel
import kotlinx.coroutines.flow.FlowCollector

class LockStateCollector(
    private val viewModel: QuestionStreamViewModel,
    private val activity: TownhallQuestionActivity
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        viewModel.getStreamLiveData().value?.isLocked = value
        // A locked question (true) hides the footer and disables the layout, while false shows and
        // enables both.
        activity.townhallQuestionDetailLayoutBinding.setShowFooter(!value)
        activity.townhallQuestionDetailLayoutBinding.setEnabled(!value)
    }
}
