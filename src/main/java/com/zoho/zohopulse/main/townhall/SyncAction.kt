/*
 * A callable action that asks the activity's view model to emit a refresh.
 */
package com.zoho.zohopulse.main.townhall

class SyncAction(private val activity: TownhallQuestionActivity) {

    operator fun invoke() {
        activity.viewModel.emitRefresh()
    }
}
