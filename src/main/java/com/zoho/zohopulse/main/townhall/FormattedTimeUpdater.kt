/*
 * Receives each formatted time string the view model emits and copies it into the stream model
 * held in LiveData and into the binding's subtitle text.
 */
package com.zoho.zohopulse.main.townhall

import comment.QuestionStreamViewModel
import kotlinx.coroutines.flow.FlowCollector

class FormattedTimeUpdater(
    private val viewModel: QuestionStreamViewModel,
    private val host: TownhallQuestionActivity
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        updateFormattedTime(value)
    }

    private fun updateFormattedTime(value: String) {
        // This does nothing while no model is loaded, but the subtitle is still set.
        viewModel.getStreamLiveData().value?.formatedTime = value
        host.townhallQuestionDetailLayoutBinding.subtitleText = value
    }
}
