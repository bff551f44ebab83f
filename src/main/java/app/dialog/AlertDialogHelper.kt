package app.dialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.res.ResIdsExtra
import app.res.ResIdsGroupD
import app.util.ExceptionLogger
import app.util.TextUtils2
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Utility that builds and shows a simple AlertDialog.
 */
object AlertDialogHelper  {

    /**
     * Create an {@link AlertDialog} with an optional negative and positive button.
     * A negative button without a listener just dismisses the dialog.
     *
     * @return created dialog
     */
    private fun buildDialog(
        context: Context,
        cancelable: Boolean,
        message: String?,
        title: String?,
        negativeButtonText: String?,
        negativeButtonClickListener: DialogInterface.OnClickListener?,
        positiveButtonText: String?,
        positiveButtonClickListener: DialogInterface.OnClickListener?,
        isDialog: Boolean
    ): AlertDialog {
        // Every dialog from this helper uses the shared alert theme.
        val builder = AlertDialog.Builder(context, ResIdsExtra.alertDialogTheme)

        builder.setCancelable(cancelable)
        // A null or empty title is not set, so the dialog has no title rather than an empty one.
        // The message is handled the same way.
        if (title != null) {
            if (title.isNotEmpty()) {
                builder.setTitle(title)
            }
        }

        if (message != null) {
            if (message.isNotEmpty()) {
                builder.setMessage(message)
            }
        }

        // A blank label leaves the button out. A negative button with no listener gets one that
        // only dismisses.
        if (!TextUtils2.isBlank(negativeButtonText)) {
            val listener = negativeButtonClickListener ?: DialogInterface.OnClickListener { dialog, which ->
                try {
                    dialog.dismiss()
                } catch (ex: Exception) {
                    ExceptionLogger.logThrowable(ex)
                }
            }
            builder.setNegativeButton(negativeButtonText, listener)
        }
        if (!TextUtils2.isBlank(positiveButtonText)) {
            builder.setPositiveButton(positiveButtonText, positiveButtonClickListener)
        }

        return builder.create()
    }

    /**
     * Show a dialog with an optional negative and positive button on the given context.
     *
     * @param cancelable                  specify if it's cancelable
     * @param message                     message to be shown
     * @param negativeButtonClickListener listener for the negative button. When null defaults to dismiss.
     * @param positiveButtonClickListener listener for the positive button.
     */
    fun showDialog(
        context: Context,
        cancelable: Boolean = true,
        message: String,
        negativeButtonText: String?,
        negativeButtonClickListener: DialogInterface.OnClickListener?,
        positiveButtonText: String?,
        positiveButtonClickListener: DialogInterface.OnClickListener?,
        title: String? = null
    ) {
        val dialog: AlertDialog = buildDialog(context, cancelable, message, title, negativeButtonText, negativeButtonClickListener, positiveButtonText, positiveButtonClickListener, true)
        // AlertDialog creates its buttons during show(), so they must be styled after this call.
        dialog.show()
        //Setting Button Colors
        if (dialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null) {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setTextColor(ContextCompat.getColor(context, ResIdsGroupD.colorNegative))
        }
        if (dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(context, ResIdsGroupD.colorPositive))
        }

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isAllCaps = false
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).isAllCaps = false
    }

    /**
     * Shows an AlertDialog and suspends until it is dismissed.
     *
     * @param context  context to show the dialog on.
     * @param message  message to show on dialog
     * @param cancelable mark dialog as cancelable
     * @return true once the dialog is dismissed
     */
    suspend fun awaitDialog(
        context: Context,
        cancelable: Boolean,
        message: String?,
        negativeButtonText: String?,
        negativeButtonClickListener: DialogInterface.OnClickListener?,
        positiveButtonText: String?,
        positiveButtonClickListener: DialogInterface.OnClickListener?,
        title: String?
    ): Boolean  = suspendCancellableCoroutine { continuation ->
        val dialog: AlertDialog = buildDialog(context, cancelable, message, title, negativeButtonText, negativeButtonClickListener, positiveButtonText, positiveButtonClickListener, true)
        dialog.show()
        //Setting Button Colors
        if (dialog.getButton(AlertDialog.BUTTON_NEGATIVE) != null) {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setTextColor(ContextCompat.getColor(context, ResIdsGroupD.colorNegative))
        }
        if (dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(context, ResIdsGroupD.colorPositive))
        }

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isAllCaps = false
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).isAllCaps = false
        // The result is always true. The button listeners run before this dismiss listener resumes
        // the caller.
        dialog.setOnDismissListener(DialogDismissListener(continuation, dialog))
        dialog.show()
        // Cancelling the coroutine dismisses the dialog. That fires onDismiss, but resuming an
        // already-cancelled continuation is ignored.
        continuation.invokeOnCancellation(DismissOnErrorCallback(dialog))

    }

    private class DialogDismissListener(
        private val continuation: CancellableContinuation<Boolean>,
        private val dialog: AlertDialog
    ) : DialogInterface.OnDismissListener {
        /**
         * If the continuation was already cancelled, resume drops the value and runs the lambda.
         * Dismissing a dialog that is already closed has no effect.
         */
        override fun onDismiss(di: DialogInterface) {
            // Resume coroutine with true once dismissed; dismiss the dialog if already cancelled
            continuation.resume(true) { cause ->
                dialog.dismiss()
            }
        }
    }

    /**
     * Runs when the awaiting coroutine is cancelled, so the dialog does not outlive its caller.
     */
    private class DismissOnErrorCallback(
        private val dialog: AlertDialog
    ) : (Throwable?) -> Unit {
        override fun invoke(it: Throwable?) {
            dialog.dismiss()
        }
    }

}
