/*
 * Forwards confirm-dialog requests to the activity's showConfirmDialog in the same argument order:
 * the heading, message and button texts as nullable ints, then the two callbacks.
 */
package com.zoho.zohopulse.main.streamquestion

class ConfirmDialogShower(
    private val activity: StreamQuestionActivity,
) : (Int?, Int?, Int?, Int?, () -> Unit, () -> Unit) -> Unit {
    override fun invoke(heading: Int?, message: Int?, positive: Int?, negative: Int?, positiveCallback: () -> Unit, negativeCallback: () -> Unit) {
        activity.showConfirmDialog(heading, message, positive, negative, positiveCallback, negativeCallback)
    }
}
