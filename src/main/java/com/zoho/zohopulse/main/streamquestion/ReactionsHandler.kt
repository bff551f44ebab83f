/*
 * Collects reaction lists into the current stream value and the binding's setAttachmentList.
 */
package com.zoho.zohopulse.main.streamquestion

import comment.QuestionStreamViewModel
import kotlinx.coroutines.flow.FlowCollector

class ReactionsHandler(
    private val viewModel: QuestionStreamViewModel,
    private val activity: StreamQuestionActivity
) : FlowCollector<ArrayList<Any>?> {
    override suspend fun emit(value: ArrayList<Any>?) {
        // The cast is unchecked: elements are not verified as ReactionsItemModel here, and a null
        // list passes through as null.
        @Suppress("UNCHECKED_CAST")
        viewModel.getStreamLiveData().value?.reactions = value as ArrayList<com.zoho.zohopulse.main.model.ReactionsItemModel>?
        activity.streamQuestionDetailLayoutBinding.setAttachmentList(value)
    }
}
