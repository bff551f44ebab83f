/*
 * Stores each emitted private comment count on the cached stream model, skipped when that LiveData
 * is empty, and passes the same count to setColorRes.
 */
package com.zoho.zohopulse.main.townhall

import comment.QuestionStreamViewModel
import kotlinx.coroutines.flow.FlowCollector

class PrivateCommentCountCollector(
    private val viewModel: QuestionStreamViewModel,
    private val activity: TownhallQuestionActivity
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        viewModel.getStreamLiveData().value?.privateCommentCount = value
        activity.townhallQuestionDetailLayoutBinding.setColorRes(value)
    }
}
