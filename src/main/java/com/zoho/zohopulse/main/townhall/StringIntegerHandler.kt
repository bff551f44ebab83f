/*
 * Forwards a message and its type code to the activity's showMessage.
 */
package com.zoho.zohopulse.main.townhall

class StringIntegerHandler(private val activity: TownhallQuestionActivity) {

    fun onStringInteger(message: String?, type: Int?) {
        activity.showMessage(message, type)
    }
}
