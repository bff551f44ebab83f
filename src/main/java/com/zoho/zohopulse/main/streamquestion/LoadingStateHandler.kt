package com.zoho.zohopulse.main.streamquestion

import app.stream.LoadState
import kotlinx.coroutines.flow.FlowCollector

class LoadingStateHandler(private val activity: StreamQuestionActivity) :
    FlowCollector<LoadState> {
    /**
     * Loading sets bookmarked; Idle and Refreshing clear it; any other state leaves the last value
     * unchanged.
     */
    override suspend fun emit(value: LoadState) {
        when (value) {
            LoadState.Loading -> {
                activity.streamQuestionDetailLayoutBinding.bookmarked = true
            }

            LoadState.Idle -> {
                activity.streamQuestionDetailLayoutBinding.bookmarked = false
            }

            LoadState.Refreshing -> {
                activity.streamQuestionDetailLayoutBinding.bookmarked = false
            }

            else -> {}
        }
    }
}
