package widget

import android.content.Context
import app.callbacks.ResponseCallback2
import app.listener.CommentCallback
import app.model.MeetingEntry
import app.model.MeetingSummary
import app.network3.PulseApi
import app.util.ExceptionLogger
import org.json.JSONArray
import org.json.JSONObject

/**
 * Loads the home dashboard's widgets ("dashboardWidgets") and the featured posts list
 * ("featuredPosts") and keeps the last result (data) and response code for the screens, which
 * read them when told the load finished:
 * - dashboardWidgets: data is the list of widget sections (MeetingSummary), the caller's
 *   onWidgetsLoaded(url) / onWidgetsFailed(url, message) is called;
 * - featuredPosts: data is one MeetingSummary holding the page, the caller's
 *   onFeaturedPostsLoaded(response) / onRequestFailed(message, code) is called.
 * responseCode is -1 until a reply came back, then the reply's result (1 success, 0 failure).
 */
class DashboardWidgetLoader private constructor(private val context: Context) {

    var data: Any? = null
    var responseCode: Int = -1

    fun load(url: String, tag: String, callback: CommentCallback?) {
        PulseApi().requestWithAuth(context, "POST", url, object : ResponseCallback2 {
            override fun onSuccess(response: JSONObject) {
                try {
                    val body = response.optJSONObject(tag) ?: response
                    if ("failure" == body.optString("result")) {
                        responseCode = 0
                        notifyFailure(callback, tag, url, body.optString("reason", ""), body.optString("errorCode", ""))
                        return
                    }
                    responseCode = 1
                    if (tag == "featuredPosts") {
                        data = parseSummary(body)
                        callback?.onFeaturedPostsLoaded(response.toString())
                    } else {
                        val sections = ArrayList<MeetingSummary>()
                        val widgets: JSONArray = body.optJSONArray("widgets") ?: body.optJSONArray(tag) ?: JSONArray()
                        for (i in 0 until widgets.length()) {
                            widgets.optJSONObject(i)?.let { sections.add(parseSummary(it)) }
                        }
                        data = sections
                        callback?.onWidgetsLoaded(url)
                    }
                } catch (e: Exception) {
                    ExceptionLogger.logThrowable(e)
                    notifyFailure(callback, tag, url, e.message ?: "", "")
                }
            }

            override fun onFailure(error: String) {
                responseCode = 0
                notifyFailure(callback, tag, url, error, "")
            }
        })
    }

    private fun parseSummary(json: JSONObject): MeetingSummary {
        val summary = MeetingSummary()
        summary.setTitle(json.optString("title", json.optString("name", "")))
        summary.setSubtitle(json.optString("subtitle", ""))
        summary.setPinned(json.optBoolean("isPinned", false))
        val items = ArrayList<Any?>()
        val array = json.optJSONArray("items") ?: json.optJSONArray("streams") ?: JSONArray()
        // The list adapters (ActivityFeedAdapter, DashboardItemAdapter) read each row as a MeetingEntry.
        for (i in 0 until array.length()) items.add(array.optJSONObject(i)?.let { entry(it) } ?: array.opt(i))
        summary.setItems(items)
        summary.setCount(items.size)
        summary.setNextIndex(json.optInt("nextIndex", -1))
        return summary
    }

    /** One post as the rows show it: its title (or text), its like / comment / view counts, its type and link. */
    private fun entry(json: JSONObject): MeetingEntry {
        val entry = MeetingEntry(null)
        entry.setTopic(json.optString("title").ifEmpty { json.optString("content") })
        entry.setMaxAttendees(json.optInt("likeCount"))
        entry.setAttendeeCount(json.optInt("commentCount"))
        entry.setResultCount(json.optInt("viewCount"))
        entry.setStatus(json.optString("type"))
        entry.setOrganizer(json.optString("url"))
        return entry
    }

    private fun notifyFailure(callback: CommentCallback?, tag: String, url: String, message: String, code: String) {
        if (tag == "featuredPosts") callback?.onRequestFailed(message, code)
        else callback?.onWidgetsFailed(url, message)
    }

    companion object {
        private var instance: DashboardWidgetLoader? = null

        @JvmStatic
        fun getInstance(context: Context): DashboardWidgetLoader {
            return instance ?: DashboardWidgetLoader(context.applicationContext ?: context).also { instance = it }
        }
    }
}
