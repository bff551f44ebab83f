/*
 * Applies each edited-content emission to the stream model held in the view model's LiveData, then
 * redraws the question detail layout and its file attachment view from the same value.
 */
package com.zoho.zohopulse.main.townhall

import comment.QuestionStreamViewModel
import com.zoho.zohopulse.main.model.ConnectSingleStreamModel
import com.zoho.zohopulse.main.model.applyEditedContent
import kotlinx.coroutines.flow.FlowCollector

class AttachmentCollector(
    private val activity: TownhallQuestionActivity,
    private val viewModel: QuestionStreamViewModel
) : FlowCollector<ConnectSingleStreamModel.EditableContent?> {

    override suspend fun emit(value: ConnectSingleStreamModel.EditableContent?) {
        // A null emission leaves the model untouched, and nothing is applied while the LiveData
        // holds no model yet.
        value?.let { viewModel.getStreamLiveData().value?.applyEditedContent(it) }
        // The layout and attachment view still receive a null emission.
        activity.townhallQuestionDetailLayoutBinding.setDisplayState(value)
        // isFromAttachParent = false leaves the attachment view's visibility to
        // bindFileAttachments.
        activity.bindFileAttachments(
            activity.townhallQuestionDetailLayoutBinding.fileAttachmentView,
            attachments = value?.attachments,
            isFromAttachParent = false
        )
    }
}
