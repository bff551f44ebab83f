package com.zoho.zohopulse.main.townhall

/**
 * Forwards a confirmation-dialog request to the activity unchanged, passing the four nullable ints
 * and both callbacks in the same order.
 */
class DialogConfirmHandler(private val activity: TownhallQuestionActivity) {

    fun onDialogConfirm(callback: Int?, field: Int?, title: Int?, likeField: Int?, positiveCallback: () -> Unit, negativeCallback: () -> Unit) {
        activity.showConfirmationDialog(callback, field, title, likeField, positiveCallback, negativeCallback)
    }
}
