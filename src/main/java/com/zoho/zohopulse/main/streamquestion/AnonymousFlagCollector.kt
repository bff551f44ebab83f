/*
 * Collects boolean values from a flow and writes each one into both anonymous-comment flags of the
 * view model's current stream value.
 */
package com.zoho.zohopulse.main.streamquestion

import comment.QuestionStreamViewModel
import kotlinx.coroutines.flow.FlowCollector

class AnonymousFlagCollector(
    private val viewModel: QuestionStreamViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        updateAnonymousFlags(value)
    }

    suspend fun updateAnonymousFlags(isAnonymous: Boolean) {
        // If the live data holds no value yet, both assignments are skipped and the emitted flag
        // is lost.
        viewModel.getStreamLiveData().getValue()?.canAnonymousComment = isAnonymous
        viewModel.getStreamLiveData().getValue()?.isAnonymousEnabled = isAnonymous
    }
}
