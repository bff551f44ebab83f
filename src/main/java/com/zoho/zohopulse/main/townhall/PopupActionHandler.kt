/*
 * Handles a choice from a popup window by closing the popup and then passing the chosen action to
 * the activity's view model.
 */
package com.zoho.zohopulse.main.townhall

import android.widget.PopupWindow
import app.stream.StreamAction

class PopupActionHandler(private val popupWindow: PopupWindow, private val activity: TownhallQuestionActivity) {

    fun onAction(action: StreamAction) {
        popupWindow.dismiss()
        activity.viewModel.onActionSelected(action)
    }
}
