@file:JvmName("ReceiverExtensions")

package app.util

/** Logs the exception as a non-fatal report. */
fun Throwable?.logThrowable() {
    ExceptionLogger.logThrowable(this)
}

fun Throwable?.logError() {
    ExceptionLogger.logThrowable(this)
}

fun String?.isValidString(): Boolean = isValidString(this)

fun String?.isNotNullAndNotEmpty(): Boolean = !this.isNullOrEmpty()
