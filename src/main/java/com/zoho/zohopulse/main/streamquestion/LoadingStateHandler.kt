/*
 * Maps each LoadState from the collected flow onto the binding's setBookmarked flag.
 */
package com.zoho.zohopulse.main.streamquestion

import app.stream.LoadState
import kotlinx.coroutines.flow.FlowCollector

class LoadingStateHandler(private val activity: StreamQuestionActivity) :
    FlowCollector<LoadState> {
    override suspend fun emit(value: LoadState) {
        // Loading sets the flag to true, Idle and Refreshing set it to false, and any other state
        // leaves it unchanged.
        when (value) {
            is LoadState.Loading -> {
                activity.streamQuestionDetailLayoutBinding.setBookmarked(true)
            }

            is LoadState.Idle -> {
                activity.streamQuestionDetailLayoutBinding.setBookmarked(false)
            }

            is LoadState.Refreshing -> {
                activity.streamQuestionDetailLayoutBinding.setBookmarked(false)
            }

            else -> {}
        }
    }
}
