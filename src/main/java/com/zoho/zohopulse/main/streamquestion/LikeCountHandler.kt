/*
 * Collects like counts into the current stream value and the binding's setTotalCount.
 */
package com.zoho.zohopulse.main.streamquestion

import comment.QuestionStreamViewModel
import kotlinx.coroutines.flow.FlowCollector

class LikeCountHandler(
    private val viewModel: QuestionStreamViewModel,
    private val activity: StreamQuestionActivity
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        // A null count is stored as 0, but setTotalCount receives the raw null.
        viewModel.getStreamLiveData().value?.likeCount = value ?: 0
        activity.streamQuestionDetailLayoutBinding.setTotalCount(value)
    }
}
