/*
 * A callable action that asks the activity to refresh its data.
 */
package com.zoho.zohopulse.main.townhall

class ReloadAction(private val activity: TownhallQuestionActivity) {

    operator fun invoke() {
        activity.refreshData()
    }
}
