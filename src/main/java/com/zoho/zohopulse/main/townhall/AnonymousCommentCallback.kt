/*
 * Copies each Boolean collected from a flow onto the canAnonymousComment flag of the stream model
 * currently held in the view model.
 */
package com.zoho.zohopulse.main.townhall

import com.zoho.zohopulse.main.model.ConnectSingleStreamModel
import comment.QuestionStreamViewModel
import kotlinx.coroutines.flow.FlowCollector

class AnonymousCommentCallback(private val viewModel: QuestionStreamViewModel) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        onAnonymousChanged(value)
    }

    fun onAnonymousChanged(canAnonymousComment: Boolean) {
        val model = viewModel.getStreamLiveData().value
        // With no model loaded yet, the value is dropped.
        if (model != null) {
            model.canAnonymousComment = canAnonymousComment
        }
    }
}
