/*
 * Collects non-null reaction type strings, copies each into the stream's likeType and
 * reactionType, and shows it through setTitle.
 */
package com.zoho.zohopulse.main.streamquestion

import comment.QuestionStreamViewModel
import kotlinx.coroutines.flow.FlowCollector

class ReactionTypeHandler(
    private val viewModel: QuestionStreamViewModel,
    private val activity: StreamQuestionActivity
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Both writes are skipped while the LiveData holds no value, but setTitle still runs.
        viewModel.getStreamLiveData().value?.likeType = value
        viewModel.getStreamLiveData().value?.reactionType = value
        activity.streamQuestionDetailLayoutBinding.setTitle(value)
    }
}
