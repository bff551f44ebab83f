package com.zoho.zohopulse.main.event

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.network3.ApiClient
import app.network3.ApiUrls
import app.util.ExceptionLogger
import callbacks.ResponseCallback2
import com.zoho.zohopulse.volley.AppController
import org.json.JSONObject

/**
 * Opened from a meeting event, a broadcast (showtime) post or a meeting link: loads the stream
 * ("streamId" extra, or "streamUrl"/"url") and routes to where the meeting happens. A Teams or
 * Zoom meeting opens its join link outside the app; an in-app meeting event opens its event page.
 */
class BroadcastRedirectActivity : AppCompatActivity() {

    var streamId: String? = null
    private var statusView: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        statusView = TextView(this)
        statusView?.gravity = Gravity.CENTER
        setContentView(statusView)
        streamId = intent.getStringExtra("streamId")
        loadStream()
    }

    private fun loadStream() {
        try {
            val params = Bundle()
            params.putString("scopeID", AppController.getInstance().currentUserId)
            streamId?.let { params.putString("streamId", it) }
            intent.getStringExtra("streamUrl")?.let { params.putString("streamUrl", it) }
            intent.getStringExtra("url")?.let { params.putString("url", it) }
            ApiClient().requestWithTag(this, "singleStream", ApiUrls.instance.singleStreamUrl(params), object : ResponseCallback2 {
                override fun onResponse(response: JSONObject) {
                    route(response)
                }

                override fun onError(error: String) {
                    statusView?.text = error
                }
            })
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /** Routes by the stream's type and event subType. */
    fun route(response: JSONObject) {
        val reply = response.optJSONObject("singleStream") ?: response
        if ("failure".equals(reply.optString("result"), ignoreCase = true)) {
            statusView?.text = reply.optString("reason")
            return
        }
        val stream = reply.optJSONObject("stream") ?: reply
        if (streamId == null) streamId = stream.optString("id", null)
        val event = stream.optJSONObject("event")
        val joinLink = event?.optJSONObject("onlineMeeting")?.optString("joinLink", "") ?: ""
        val type = event?.optString("subType", stream.optString("type")) ?: stream.optString("type")
        when {
            (type == "MSMEETING" || type == "ZOOM_MEETING") && joinLink.isNotEmpty() -> {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(joinLink)))
                finish()
            }
            type == "MEETING_EVENT" && intent.getStringExtra("from") != "meetingEvent" -> {
                val open = Intent(this, ConnectMeetingEventActivity::class.java)
                open.putExtra("streamId", streamId)
                startActivity(open)
                finish()
            }
            else -> statusView?.text = stream.optString("title", event?.optString("title") ?: "")
        }
    }
}
