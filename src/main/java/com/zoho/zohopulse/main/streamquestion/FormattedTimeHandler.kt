/*
 * Collects formatted time strings, stores each on the current stream value's formatedTime, and
 * passes it to the binding's setLabel; the write is skipped while the LiveData is empty.
 */
package com.zoho.zohopulse.main.streamquestion

import comment.QuestionStreamViewModel
import kotlinx.coroutines.flow.FlowCollector

class FormattedTimeHandler(
    private val viewModel: QuestionStreamViewModel,
    private val activity: StreamQuestionActivity
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        viewModel.getStreamLiveData().value?.formatedTime = value
        activity.streamQuestionDetailLayoutBinding.setLabel(value)
    }
}
