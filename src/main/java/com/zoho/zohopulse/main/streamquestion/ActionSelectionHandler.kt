/*
 * Handles a chosen stream action by dismissing the popup first, then telling the activity's view
 * model which action was picked.
 */
package com.zoho.zohopulse.main.streamquestion

import android.widget.PopupWindow
import app.stream.StreamAction

class ActionSelectionHandler(
    private val popupWindow: PopupWindow,
    private val activity: StreamQuestionActivity,
) : (StreamAction) -> Unit {
    override fun invoke(action: StreamAction) {
        popupWindow.dismiss()
        activity.viewModel.onDismiss(action)
    }
}
