/*
 * Opens the update screen for a piece of editable stream content through StreamIntents, using the
 * activity's update launcher.
 */
package com.zoho.zohopulse.main.townhall

import app.stream.StreamIntents
import com.zoho.zohopulse.main.model.ConnectSingleStreamModel

class EditableContentHandler(private val activity: TownhallQuestionActivity) {

    fun onEditableContent(editableContent: ConnectSingleStreamModel.EditableContent) {
        val launcher = activity.getUpdateLauncher()
        // Nothing starts when the activity has no launcher.
        if (launcher != null) {
            StreamIntents.startUpdateActivity(activity, launcher, editableContent)
        }
    }
}
