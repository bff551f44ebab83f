/*
 * Dialog callback that runs the given action on a positive answer and does nothing on a negative
 * one.
 */
package app.comments2

import app.dialog.DialogCallback

internal class CallbackAdapter(
    private val action: () -> Unit,
) : DialogCallback {
    override fun onPositive() = action.invoke()
    override fun onNegative() = Unit
}
