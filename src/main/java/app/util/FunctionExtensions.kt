/*
 * Supplies small Android and Compose helpers for screen sizes, dp and percentage math, map lookup,
 * font-scale-free text sizes and blank checks, plus unwrapPayload, which peels nested JSON
 * wrappers and uses JsonUtils.isJsonObject to follow objects stored as strings.
 */
package app.util

import android.content.Context
import android.util.TypedValue
import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import org.json.JSONException
import org.json.JSONObject

fun Context.screenWidth(): Int = resources.displayMetrics.widthPixels
fun Context.screenHeight(): Int = resources.displayMetrics.heightPixels

// Dimension conversions
fun dpToPx(dp: Int): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics
).toInt()

// Utility functions for size calculations
fun Context.percentOfWidth(percent: Int): Int = screenWidth() * percent / 100
fun Int.percentOf(value: Int): Float = this.toFloat() * value / 100

// Other utility functions
fun HashMap<Any?, Any?>.getOrDefault(key: Any?, defaultValue: Any?): Any? =
    this[key] ?: defaultValue
/**
 * Removes scaling with font size
 * */
val TextUnit.nonScaledSp: TextUnit
    /**
     * Dividing by fontScale cancels the user's font scaling, so 14.sp at scale 1.25 becomes
     * 11.2.sp; it can only be read inside composition.
     */
    @Composable
    get() = (this.value / LocalDensity.current.fontScale).sp

/**
 * "comment" is checked before "stream"; otherwise requestTag is removed from the receiver itself,
 * and a lone remaining object, or a string holding one, is unwrapped again, so {requestTag,
 * data:{a:1}} yields {a:1}.
 */
@Throws(JSONException::class)
fun JSONObject.unwrapPayload(): JSONObject {
    var current = this

    if (current.has("comment")) {
        return current.getJSONObject("comment")
    }
    if (current.has("stream")) {
        return current.getJSONObject("stream")
    }

    // Ignore the request tag
    if (current.has("requestTag")) {
        current.remove("requestTag")
    }

    // If only one key with an object, dive deeper
    if (current.length() == 1) {
        val key = current.keys().next()
        val value = current.get(key)

        if (value is JSONObject) {
            return current.getJSONObject(key).unwrapPayload()
        }

        if (value is String && JsonUtils.isJsonObject(value)) {
            return JSONObject(value).unwrapPayload()
        }
    }

    return current
}

fun String?.isNotBlank(): Boolean {
    if (this.isNullOrBlank()) return false
    return true
}

/** The same check, called as a plain function: isNotBlank(value). */
@JvmName("isNotBlankValue")
fun isNotBlank(value: String?): Boolean = value.isNotBlank()

fun ArrayList<HashMap<*, *>>.hasTextOrLink(): Boolean =
    any { it.containsKey("text") || it.containsKey("linkUrl") }
