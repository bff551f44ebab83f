/*
 * Wraps Gson and org.json conversions so that most parse and convert calls catch failures, hand
 * them to logThrowable and return null instead of throwing. linkifyText splits text into an array
 * of {text} and {linkUrl} objects, the shape hasTextOrLink looks for in maps. launchDelayed runs
 * optional work on Dispatchers.IO after a delay, then on Dispatchers.Main.
 */
package app.util

import android.util.Patterns
import com.google.gson.Gson
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object JsonUtils {
    /**
     * Anything Gson does not serialize to a JSON object, such as a list, makes the constructor
     * throw, so the result is null.
     */
    fun toJsonObjectOrNull(data: Any?): JSONObject? {
        return try {
            JSONObject(Gson().toJson(data))
        } catch (exception: Exception) {
            logThrowable(exception)
            null
        }
    }

    /**
     * Text before a link becomes a text piece only when it is non-empty, so adjacent links get
     * none between them; lastIndex -1 means no link has been seen yet. If the result ends with a
     * link, a two-space text piece is appended, and empty text yields an empty array.
     */
    fun linkifyText(text: String): JSONArray {
        val result = JSONArray()
        val matcher = Patterns.WEB_URL.matcher(text)
        var lastIndex = -1

        while (matcher.find()) {
            val group = matcher.group()
            val start = matcher.start()
            val end = matcher.end()

            // A link at index 0 is not past index 0, so no empty leading text piece is added.
            if (start > maxOf(lastIndex, 0)) {
                val textPartObj = JSONObject().apply {
                    put("text", text.substring(if (lastIndex < 0) 0 else lastIndex, start))
                }
                result.put(textPartObj)
            }

            val linkObj = JSONObject().apply {
                put("linkUrl", group)
            }
            result.put(linkObj)

            lastIndex = end
        }

        // With no link found, the whole text becomes one piece below, unless the text is empty.
        if (lastIndex < 0) lastIndex = 0

        if (lastIndex <= text.length - 1) {
            val textPartObj = JSONObject().apply {
                put("text", text.substring(lastIndex))
            }
            result.put(textPartObj)
        }

        if (result.length() > 0 && result.getJSONObject(result.length() - 1).has("linkUrl")) {
            val textPartObj = JSONObject().apply {
                put("text", "  ")
            }
            result.put(textPartObj)
        }

        return result
    }

    /**
     * Builds a new list and leaves the receiver unchanged; every element equal to oldItem by
     * equals is replaced.
     */
    fun ArrayList<Any?>.replaceItem(oldItem: Any?, newItem: Any?): java.util.ArrayList<Any?> {
        logr("replace_action", "oldItem: $oldItem, newItem: $newItem")
        return ArrayList(this.map { if (it == oldItem) newItem else it })
    }
    fun parseList(arrayNode: org.json.JSONArray?, type: Type): ArrayList<*>? {
        return try {
            if (arrayNode != null) Gson().fromJson(arrayNode.toString(), type) else null
        } catch (exception: Exception) {
            logThrowable(exception)
            null
        }
    }
    /**
     * background runs after the delay on the IO dispatcher, then foreground runs on Main once
     * background returns; if the scope is cancelled during the delay, neither runs.
     */
    fun CoroutineScope.launchDelayed(
        background: (() -> Unit)? = null,
        foreground: (suspend () -> Unit)? = null,
        delayMs: Long = 0L
    ) {
        launch(Dispatchers.IO) {
            if (delayMs > 0) {
                delay(delayMs)
            }
            background?.invoke()

            withContext(Dispatchers.Main) {
                foreground?.invoke()
            }
        }
    }

    fun String.isJsonArray(): Boolean {
        return try {
            JSONArray(this)
            true
        } catch (e: JSONException) {
            false
        }
    }

    /**
     * Because the list is cleared first, passing the receiver itself as newList leaves it empty.
     */
    fun ArrayList<Any?>.replaceContents(newList: List<Any?>) {
        this.clear()
        this.addAll(newList)
    }


    fun isJsonObject(data: String?): Boolean {
        return try {
            // A null string skips let, so null == true gives false.
            data?.let { org.json.JSONObject(it); true } == true
        } catch (e: JSONException) {
            false
        }
    }
    /**
     * Null input returns null without logging, while malformed input is logged and also returns
     * null.
     */
    fun parseJsonObject(jsonObjectString: String?): JSONObject? {
        return try {
            if (jsonObjectString != null) {
                JSONObject(jsonObjectString)
            } else {
                null
            }
        } catch (e: Exception) {
            logThrowable(e)
            null
        }
    }
    fun parseJsonArray(jsonArrayString: String?): JSONArray? {
        return try {
            if (jsonArrayString != null) {
                JSONArray(jsonArrayString)
            } else {
                null
            }
        } catch (e: Exception) {
            logThrowable(e)
            null
        }
    }
    /**
     * Unlike toJsonObjectOrNull, null data returns null directly without logging.
     */
    fun toJsonObject(data: Any?): JSONObject? {
        return try {
            if (data != null) {
                val jsonData = Gson().toJson(data)
                return if (jsonData != null){
                    JSONObject(jsonData)
                } else null
            } else {
                null
            }
        } catch (e: Exception) {
            logThrowable(e)
            null
        }
    }

    fun toJsonArray(data: ArrayList<*>?): JSONArray? {
        return try {
            if (data != null) {
                val jsonData = Gson().toJson(data)
                return if (jsonData != null){
                    JSONArray(jsonData)
                } else null
            } else {
                null
            }
        } catch (e: Exception) {
            logThrowable(e)
            null
        }
    }

    /**
     * Counts top-level items plus each sublist's size: three items with sublists of 2, null and 4
     * give 3 + 6 = 9.
     */
    fun ArrayList<Any?>.totalSize(sublist: (Any?) -> ArrayList<*>?): Int {
        return this.size + this.fold(0) { acc, topLevel ->
            acc + (sublist(topLevel)?.size ?: 0)
        }
    }
}
