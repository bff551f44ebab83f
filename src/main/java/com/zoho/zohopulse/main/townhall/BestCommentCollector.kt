/*
 * Mirrors each best-comment emission into the cached stream model.
 */
package com.zoho.zohopulse.main.townhall

import comment.QuestionStreamViewModel
import com.zoho.zohopulse.main.model.CommentsModel
import kotlinx.coroutines.flow.FlowCollector

class BestCommentCollector(
    private val viewModel: QuestionStreamViewModel
) : FlowCollector<CommentsModel?> {

    override suspend fun emit(value: CommentsModel?) {
        // Both a null emission and a comment whose canMakeAsBestComment is true are stored as
        // null.
        viewModel.getStreamLiveData().value?.bestComment =
            if (value?.canMakeAsBestComment == true) null else value
    }
}
