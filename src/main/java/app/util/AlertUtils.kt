package app.util

import android.app.Activity
import android.app.AlertDialog
import com.zoho.zohopulse.R

/**
 * Short messages to the user: a toast, or a dialog telling that a link could not be opened.
 */
object AlertUtils {

    @JvmStatic
    fun showToast(message: String?) {
        UiHelper.showShortToast(message ?: "")
    }

    /** The link [url] cannot be opened: shows [message] with the link; OK closes the screen. */
    @JvmStatic
    fun showUrlErrorDialog(activity: Activity, url: String?, message: String?) {
        try {
            AlertDialog.Builder(activity)
                .setMessage(if (url.isNullOrEmpty()) message else "$message\n$url")
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok) { dialog, _ ->
                    dialog.dismiss()
                    activity.finish()
                }
                .show()
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }
}
