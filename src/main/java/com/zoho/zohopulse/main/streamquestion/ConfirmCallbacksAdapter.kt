/*
 * Adapts two optional lambdas to the dialog callback interface, so a null lambda makes that button
 * do nothing.
 */
package com.zoho.zohopulse.main.streamquestion

import app.dialog.DialogCallback

class ConfirmCallbacksAdapter(
    private val positiveCallback: (() -> Unit)?,
    private val negativeCallback: (() -> Unit)?,
) : DialogCallback {
    override fun onPositive() {
        positiveCallback?.invoke()
    }

    override fun onNegative() {
        negativeCallback?.invoke()
    }
}
