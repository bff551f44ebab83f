/*
 * Collects editable content from the view model and pushes each value into the loaded stream and
 * the detail binding, including its attachments.
 */
package com.zoho.zohopulse.main.streamquestion

import com.zoho.zohopulse.main.model.applyEditedContent
import comment.QuestionStreamViewModel
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.ModelCollectJob(
    viewModel: QuestionStreamViewModel,
    activity: StreamQuestionActivity
) {
    viewModel.editableContentFlow.collect { content ->

        content?.let { editable ->
            viewModel.getStreamLiveData().value?.let { stream ->
                    stream.applyEditedContent(editable)
                }
        }

        activity.streamQuestionDetailLayoutBinding.setStreamStatus(content)

        activity.bindFileAttachments(
            activity.streamQuestionDetailLayoutBinding.noItemsLayout, content?.attachments, false
        )
    }
}
