/*
 * Opens the update screen for editable stream content through the activity's launcher.
 */
package com.zoho.zohopulse.main.streamquestion

import app.stream.StreamIntents
import com.zoho.zohopulse.main.model.ConnectSingleStreamModel

class EditableContentApplier(
    private val activity: StreamQuestionActivity,
) : (ConnectSingleStreamModel.EditableContent) -> Unit {
    override fun invoke(editableContent: ConnectSingleStreamModel.EditableContent) {
        // If the activity has no launcher yet, the request is dropped without notice.
        val launcher = activity.activityLauncher ?: return
        StreamIntents.startUpdateActivity(activity, launcher, editableContent)
    }
}
