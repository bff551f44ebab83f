package com.zoho.zohopulse.main.streamquestion

import com.zoho.zohopulse.main.model.ConnectSingleStreamModel
import comment.QuestionStreamViewModel
import kotlinx.coroutines.flow.FlowCollector

class AnonymousFlagCollector(
    private val viewModel: QuestionStreamViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        updateAnonymousFlags(value)
    }

    /**
     * Both flags get the same value on the current model in place; with no model, nothing changes.
     */
    suspend fun updateAnonymousFlags(z: Boolean) {
        (viewModel.getStreamLiveData().getValue() as ConnectSingleStreamModel?)?.canAnonymousComment = z
        (viewModel.getStreamLiveData().getValue() as ConnectSingleStreamModel?)?.isAnonymousEnabled = z
    }
}
