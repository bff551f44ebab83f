/*
 * Turns each load state into one layout flag: setShowHeader receives true only for
 * LoadState.Loading and false for every other state.
 */
package com.zoho.zohopulse.main.townhall

import kotlinx.coroutines.flow.FlowCollector
import app.stream.LoadState

class LoadingStateCollector(
    private val activity: TownhallQuestionActivity
) : FlowCollector<LoadState> {

    override suspend fun emit(value: LoadState) {
        activity.townhallQuestionDetailLayoutBinding.setShowHeader(value is LoadState.Loading)
    }
}
