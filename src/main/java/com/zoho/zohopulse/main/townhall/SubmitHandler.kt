/*
 * Starts the create-task screen with the activity's title and message text, but only when a
 * launcher exists and both texts are non-null and non-empty.
 */
package com.zoho.zohopulse.main.townhall

import app.stream.StreamIntents

class SubmitHandler(private val activity: TownhallQuestionActivity) {

    fun onSubmit(audio: String, logo: String) {
        val launcher = activity.getCreateTaskLauncher()
        if (launcher != null) {
            val title = activity.getTitleText()
            if (title != null && title.length != 0) {
                val desc = activity.getMessageText()
                if (desc != null && desc.length != 0) {
                    StreamIntents.startCreateTask(activity, launcher, title, desc)
                }
            }
        }
    }
}
