package utils

import android.app.Activity
import android.content.Context
import android.view.View
import app.util.UiHelper

/** Small checks the stream screens share. */
object CommonUtils {
    /** True for an id or text that holds something: not null, not blank and not the text "null". */
    @JvmStatic
    fun isValid(value: String?): Boolean = !value.isNullOrBlank() && value != "null"

    /** Height of the activity's window in pixels. */
    @JvmStatic
    fun getScreenHeight(activity: Activity): Int = activity.resources.displayMetrics.heightPixels

    /** Loads the tag colour palette (the app's palette colours) once a screen has a context. */
    @JvmStatic
    fun setupContext(context: Context?) {
        if (context != null) UiHelper.loadPaletteColors(context)
    }

    /** The tag colours, indexed by a tag's colourType / colorCode. */
    @JvmStatic
    fun getTagColors(): IntArray = UiHelper.getPaletteColors() ?: IntArray(0)

    @JvmStatic
    fun getTagColor(context: Context?, index: Int): Int = UiHelper.getPaletteColor(context, index)

    @JvmStatic
    fun hideKeyboard(activity: Activity?) = UiHelper.hideKeyboard(activity)

    @JvmStatic
    fun showKeyboard(activity: Activity?, view: View?) = UiHelper.showKeyboardForView(activity, view)

    @JvmStatic
    fun showToast(message: String?) = UiHelper.showShortToast(message)
}
