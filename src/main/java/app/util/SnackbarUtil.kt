package app.util

import android.view.View
import com.google.android.material.snackbar.Snackbar
import listener.SnackbarActionListener

/**
 * Shows a message at the bottom of [view]'s screen; a non-blank [actionText] adds a button that
 * calls [listener].
 */
object SnackbarUtil {

    @JvmStatic
    fun show(message: String?, actionText: String?, listener: SnackbarActionListener?, view: View) {
        try {
            val snackbar = Snackbar.make(view, message ?: "", Snackbar.LENGTH_LONG)
            if (!actionText.isNullOrEmpty() && listener != null) {
                snackbar.setAction(actionText) { listener.onAction(it) }
            }
            snackbar.show()
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }
}
