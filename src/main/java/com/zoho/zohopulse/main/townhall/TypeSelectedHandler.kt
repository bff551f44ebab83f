/*
 * Opens the activity's stream screen for the chosen type string.
 */
package com.zoho.zohopulse.main.townhall

class TypeSelectedHandler(private val activity: TownhallQuestionActivity) {

    fun onTypeSelected(type: String) {
        activity.openStreamActivity(type)
    }
}
