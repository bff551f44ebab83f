/*
 * Hands a list of entries to the activity to show as an options popup.
 */
package com.zoho.zohopulse.main.townhall

class ListUpdateHandler(private val activity: TownhallQuestionActivity) {

    fun onListUpdated(list: MutableList<Any?>) {
        activity.showOptionsPopup(list)
    }
}
