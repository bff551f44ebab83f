package com.zoho.zohopulse.main.streamquestion

import comment.QuestionStreamViewModel
import kotlinx.coroutines.flow.FlowCollector

class ReactionsHandler(
    private val viewModel: QuestionStreamViewModel,
    private val activity: StreamQuestionActivity
) : FlowCollector<ArrayList<Any?>> {
    /**
     * If streamLiveData holds null, nothing is stored, but the binding still gets the list.
     */
    override suspend fun emit(value: ArrayList<Any?>) {
        viewModel.streamLiveData.value?.reactions = value
        activity.streamQuestionDetailLayoutBinding.attachmentList = value
    }
}
