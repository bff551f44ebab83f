@file:JvmName("AppExtensions")

package app.util

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Build
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Logs a caught exception as a non-fatal report. */
fun logThrowable(t: Throwable?) {
    ExceptionLogger.logThrowable(t)
}

/** Debug log line under the tag. */
fun logr(tag: String?, message: String?) {
    LogUtils.log(tag, message)
}

/** Not null, not empty and not the text "null". */
fun isValidString(text: String?): Boolean = !text.isNullOrBlank() && !text.equals("null", true)

fun isEmptyText(text: String?): Boolean = !isValidString(text)

fun isValidUrl(url: String?): Boolean = url != null && android.util.Patterns.WEB_URL.matcher(url).matches()

fun Context.showToast(message: String?) {
    Toast.makeText(this, message ?: "", Toast.LENGTH_SHORT).show()
}

/**
 * A two-button dialog; the callback hears true for the positive button and false for the
 * negative one. A null button text leaves that button out.
 */
fun Context.showAlertDialog(
    title: String?,
    message: String?,
    positive: String?,
    negative: String?,
    cancelable: Boolean,
    onResult: (Boolean) -> Unit
) {
    val builder = AlertDialog.Builder(this).setCancelable(cancelable)
    if (title != null) builder.setTitle(title)
    if (message != null) builder.setMessage(message)
    if (positive != null) builder.setPositiveButton(positive) { _, _ -> onResult(true) }
    if (negative != null) builder.setNegativeButton(negative) { _, _ -> onResult(false) }
    builder.show()
}

/** Height of the navigation bar at the bottom of the window, in pixels. */
fun Activity.bottomInset(): Int {
    val insets = window?.decorView?.rootWindowInsets ?: return 0
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        insets.getInsets(android.view.WindowInsets.Type.navigationBars()).bottom
    } else {
        @Suppress("DEPRECATION")
        insets.systemWindowInsetBottom
    }
}

/** A text size that ignores the user's font scale. */
@Composable
fun nonScaledSp(size: TextUnit): TextUnit = (size.value / LocalDensity.current.fontScale).sp

