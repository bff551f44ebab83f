package com.zoho.zohopulse.main.townhall

/**
 * Posts the activity's current message text as a stream request; only null text is skipped, so
 * empty text is still posted.
 */
class ShowCurrentTextAction(private val activity: TownhallQuestionActivity) {

    operator fun invoke() {
        val text = activity.getMessageText()
        if (text != null) {
            activity.postStreamRequest(text)
        }
    }
}
