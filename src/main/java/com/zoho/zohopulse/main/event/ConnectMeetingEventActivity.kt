/*
 * Builds the event screen in code as one column inside a RichEditorScroll, then fetches the stream
 * and fills it in. onCreate wires the buttons and calls loadEvent. The reply goes to bindEvent on
 * success or to showError on failure. bindEvent also stores the stream JSON and seeds isLiked and
 * the like count, which invokeLike and applyLikeUpdate later read. Like requests report to
 * LikeResponseCallback, which is handed this activity, and joining passes the stream id to
 * BroadcastRedirectActivity marked as coming from a meeting event.
 */
package com.zoho.zohopulse.main.event

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.decor.ReactionPopup
import app.network3.ApiClient
import app.network3.ApiUrls
import app.util.ExceptionLogger
import callbacks.ResponseCallback2
import com.zoho.zohopulse.commonUtils.RichEditorScroll
import com.zoho.zohopulse.main.ReactionLikedListActivity
import com.zoho.zohopulse.main.model.FeedItem2
import com.zoho.zohopulse.volley.AppController
import org.json.JSONArray
import org.json.JSONObject

/**
 * A meeting event (stream subType MEETING_EVENT): its title, time, place and description, the
 * like count with like/unlike, the invitee list, the attachments, and a button that joins the
 * meeting through BroadcastRedirectActivity. Started with "streamId" (and "position", "from").
 */
class ConnectMeetingEventActivity : AppCompatActivity() {

    var streamId: String? = null
    /** The event as the like and delete callbacks read and update it. */
    var eventModel: FeedItem2? = FeedItem2()
    /**
     * The stream object of the last successful reply; it stays null until one arrives.
     */
    var eventJson: JSONObject? = null
    var toolbar: Toolbar? = null
    var scrollView: RichEditorScroll? = null
    var reactionsView: TextView? = null
    var reactionHelper: ReactionPopup? = ReactionPopup()
    var errorLayout: View? = null
    var errorView: TextView? = null
    var commentsVisible: Boolean = false
    private var titleView: TextView? = null
    private var detailView: TextView? = null
    private var likeButton: Button? = null
    /**
     * Mirrors the server's liked state; it chooses between the like and unlike requests and sets
     * the button label.
     */
    private var isLiked: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // May be null. Then loadEvent and invokeLike return without a request, and the invitees
        // and join buttons pass null on.
        streamId = intent.getStringExtra("streamId")
        val column = LinearLayout(this)
        column.orientation = LinearLayout.VERTICAL
        toolbar = Toolbar(this)
        column.addView(toolbar)
        titleView = TextView(this)
        detailView = TextView(this)
        reactionsView = TextView(this)
        reactionsView?.visibility = View.GONE
        likeButton = Button(this)
        likeButton?.text = "Like"
        likeButton?.setOnClickListener { invokeLike(it, 0) }
        val inviteesButton = Button(this)
        inviteesButton.text = "Invitees"
        inviteesButton.setOnClickListener { openUserList(streamId, "eventInvitees") }
        val joinButton = Button(this)
        joinButton.text = "Join"
        joinButton.setOnClickListener { joinMeeting() }
        errorView = TextView(this)
        val errorFrame = LinearLayout(this)
        errorFrame.addView(errorView)
        // The error frame stays hidden until showError; a later successful bindEvent hides it
        // again.
        errorFrame.visibility = View.GONE
        errorLayout = errorFrame
        // Every view gets full width and wraps its height, stacked in this order under the
        // toolbar.
        for (v in listOf(titleView!!, detailView!!, reactionsView!!, likeButton!!, inviteesButton, joinButton, errorFrame)) {
            column.addView(v, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        scrollView = RichEditorScroll(this, null)
        scrollView?.addView(column)
        setContentView(scrollView)
        // The toolbar sits inside the scrolled column, so as the action bar it scrolls with the
        // content.
        setSupportActionBar(toolbar)
        // Loading starts only after every view exists, because the reply callbacks write to them.
        loadEvent()
    }

    /** Fetches the event (v1/singleStream) and shows it. */
    fun loadEvent() {
        val id = streamId ?: return
        try {
            val params = Bundle()
            params.putString("scopeID", AppController.getInstance().currentUserId)
            params.putString("streamId", id)
            ApiClient().requestWithTag(this, "singleStream", ApiUrls.instance.singleStreamUrl(params), object : ResponseCallback2 {
                override fun onResponse(response: JSONObject) {
                    bindEvent(response)
                }

                override fun onError(error: String) {
                    showError(error)
                }
            })
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    private fun bindEvent(response: JSONObject) {
        // The data may be wrapped under singleStream or sit at the top level; both shapes are read
        // the same way.
        val reply = response.optJSONObject("singleStream") ?: response
        // A failure result, in any letter case, shows the server's reason and leaves the earlier
        // content in place.
        if ("failure".equals(reply.optString("result"), ignoreCase = true)) {
            showError(reply.optString("reason"))
            return
        }
        val stream = reply.optJSONObject("stream") ?: reply
        eventJson = stream
        // Fields come from a nested event object when there is one, else from the stream itself.
        val event = stream.optJSONObject("event") ?: stream
        titleView?.text = event.optString("title", stream.optString("title"))
        val details = StringBuilder()
        // Prefers the server-formatted start time, then the raw startTime, then empty.
        val start = event.optString("formattedStartTime", event.optString("startTime", ""))
        // Each part is skipped when empty. Location and description each get a newline before
        // them, so a start S plus a description D give two lines, S then D.
        if (start.isNotEmpty()) details.append(start)
        val location = event.optString("location", "")
        if (location.isNotEmpty()) details.append("\n").append(location)
        val description = event.optString("description", stream.optString("content", ""))
        if (description.isNotEmpty()) details.append("\n").append(description)
        detailView?.text = details.toString()
        // The location is copied into eventModel for the callbacks that read it.
        eventModel?.location = location
        isLiked = stream.optBoolean("isLiked", false)
        val likes = stream.optInt("likeCount", 0)
        // The like count is kept in eventModel.offset, which applyLikeUpdate reads back to redraw.
        eventModel?.offset = likes
        showLikeCount(likes)
        errorLayout?.visibility = View.GONE
    }

    private fun showError(message: String?) {
        errorView?.text = message ?: ""
        errorLayout?.visibility = View.VISIBLE
    }

    private fun showLikeCount(count: Int) {
        reactionsView?.text = count.toString()
        // A count of zero or less hides the count view.
        reactionsView?.visibility = if (count > 0) View.VISIBLE else View.GONE
        likeButton?.text = if (isLiked) "Unlike" else "Like"
    }

    /** Likes the event, or removes the like when it is already liked. */
    fun invokeLike(view: View, reactionIndex: Int) {
        val id = streamId ?: return
        try {
            // The button is disabled while the request is in flight. The catch turns it back on
            // when the request cannot be sent, and LikeResponseCallback receives the view.
            view.isEnabled = false
            val params = Bundle()
            params.putString("scopeID", AppController.getInstance().currentUserId)
            params.putString("streamId", id)
            // An event that is already liked sends unlike with no reaction type. Otherwise the
            // reaction index is turned into a reaction name for the like request. The request tag
            // and the callback's action name follow the same choice.
            val url = if (isLiked) ApiUrls.instance.unlikeStreamUrl(params) else {
                params.putString("reactionType", ReactionPopup.reactionNameForIndex(reactionIndex))
                ApiUrls.instance.likeStreamUrl(params)
            }
            ApiClient().requestWithTag(this, if (isLiked) "unlikeStream" else "likeStream", url,
                LikeResponseCallback(view, if (isLiked) "unlikeStream" else "likeStream", this))
        } catch (e: Exception) {
            view.isEnabled = true
            ExceptionLogger.logThrowable(e)
        }
    }

    /** A like or unlike went through: the count and the button follow the reply. */
    fun applyLikeUpdate(data: JSONObject) {
        // When the reply has likeCount or likes, the liked state flips, so false becomes true
        // after a like. A reply with neither key sets it to false.
        isLiked = data.has("likeCount") && !isLiked || data.has("likes") && !isLiked
        // Redraws from the stored count in eventModel.offset and updates the button label.
        showLikeCount(eventModel?.offset ?: 0)
    }

    /** Opens the event's attachments, starting at position. */
    fun openAttachments(list: JSONArray, position: Int, image: View?, readOnly: Boolean) {
        try {
            // An index outside the array opens nothing; for example, position 3 of a 3-item list
            // returns at once.
            if (position < 0 || position >= list.length()) return
            val item = list.getJSONObject(position)
            // Prefers downloadUrl, then url; an item with neither opens nothing.
            val url = item.optString("downloadUrl", item.optString("url", ""))
            if (url.isNotEmpty()) {
                // Opened with ACTION_VIEW, so any installed app that handles the link shows it. If
                // no app handles it, the exception is only logged.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /** Lists the event's members of the given kind (eventInvitees, streamLikedMembers, ...). */
    fun openUserList(id: String?, actionType: String) {
        val intent = Intent(this, ReactionLikedListActivity::class.java)
        // A null id falls back to this screen's streamId.
        intent.putExtra("streamId", id ?: streamId)
        intent.putExtra("action_type", actionType)
        startActivity(intent)
    }

    private fun joinMeeting() {
        val intent = Intent(this, BroadcastRedirectActivity::class.java)
        intent.putExtra("streamId", streamId)
        // This marker stops BroadcastRedirectActivity from sending a meeting event straight back
        // to this page.
        intent.putExtra("from", "meetingEvent")
        startActivity(intent)
    }
}
