package utils

import android.app.Activity

/** Small checks the stream screens share. */
object CommonUtils {
    /** True for an id or text that holds something: not null, not blank and not the text "null". */
    @JvmStatic
    fun isValid(value: String?): Boolean = !value.isNullOrBlank() && value != "null"

    /** Height of the activity's window in pixels. */
    @JvmStatic
    fun getScreenHeight(activity: Activity): Int = activity.resources.displayMetrics.heightPixels
}
