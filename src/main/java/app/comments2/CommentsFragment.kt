package app.comments2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.callback.ResponseCallback2
import app.config.PortalUrls
import app.network3.ApiClient
import app.network3.ApiUrls
import app.util.ExceptionLogger
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel
import com.zoho.zohopulse.volley.AppController
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.net.URLEncoder

/**
 * The comments of one stream as a list (author and text a row). With commentIsPrivate it shows
 * the stream's private comments (streamPrivateComments) and each tap on the host's add row
 * (addClicks) asks for a new private comment, sent as v2/addComment with isPrivate=true. The
 * number of comments shown goes to countFlow, and the names of the private members to membersFlow.
 */
class CommentsFragment(
    private val replyType: ReplyType = ReplyType.COMMENT,
    private val commentActionListener: CommentActionListener? = null,
    private val addClicks: MutableSharedFlow<Unit>? = null,
    private val countFlow: MutableSharedFlow<Int>? = null,
    private val streamId: String? = null,
    private val streamType: String? = null,
    private val singleStreamId: String? = null,
    private val userDetails: UserDetailsMainModel? = null,
    private val commentIsPrivate: Boolean = false,
    private val manualId: String? = null,
    private val privateMemberCount: Boolean = false,
    private val isMeetingDetail: Boolean = false,
    private val showDrag: Boolean = false,
    private val autoFocus: Boolean = false,
    private val membersFlow: MutableSharedFlow<String>? = null
) : Fragment() {

    private var list: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = LinearLayout(inflater.context)
        layout.orientation = LinearLayout.VERTICAL
        list = layout
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val clicks = addClicks
        if (clicks != null) {
            viewLifecycleOwner.lifecycleScope.launch {
                clicks.collect { askForComment() }
            }
        }
        loadComments()
    }

    /** Loads the list and its counts again (pull to refresh). */
    fun reloadBadgeCounts() {
        if (isAdded) loadComments()
    }

    private fun params(): Bundle {
        val params = Bundle()
        params.putString("scopeID", AppController.getInstance().currentScopeId)
        params.putString("streamId", streamId)
        if (!manualId.isNullOrBlank()) params.putString("manualId", manualId)
        return params
    }

    private fun loadComments() {
        if (streamId.isNullOrBlank()) return
        val url = if (commentIsPrivate) PortalUrls.nativeApiUrl + "streamPrivateComments?" + ApiUrls.instance.toQueryString(params())
        else ApiUrls.instance.allCommentsUrl(params())
        val tag = if (commentIsPrivate) "streamPrivateComments" else "allComments"
        ApiClient().requestWithTag(AppController.getInstance(), tag, url, object : ResponseCallback2 {
            override fun onSuccess(response: JSONObject?) {
                val body = response?.optJSONObject(tag) ?: response
                showComments(body?.optJSONArray("comments") ?: JSONArray())
            }
        })
    }

    private fun showComments(comments: JSONArray) {
        val layout = list ?: return
        try {
            layout.removeAllViews()
            val members = LinkedHashSet<String>()
            for (i in 0 until comments.length()) {
                val comment = comments.optJSONObject(i) ?: continue
                val author = comment.optJSONObject("userDetails")?.optString("name", "") ?: ""
                if (author.isNotEmpty()) members.add(author)
                val row = TextView(layout.context)
                row.text = if (author.isEmpty()) comment.optString("content") else author + "\n" + comment.optString("content")
                val pad = (12 * layout.resources.displayMetrics.density).toInt()
                row.setPadding(pad, pad / 2, pad, pad / 2)
                layout.addView(row)
            }
            countFlow?.tryEmit(comments.length())
            commentActionListener?.onCommentSelected(null, replyType, comments.length())
            if (commentIsPrivate) membersFlow?.tryEmit(members.joinToString(", "))
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    private fun askForComment() {
        val context = context ?: return
        val input = EditText(context)
        AlertDialog.Builder(context)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> sendComment(input.text.toString().trim()) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun sendComment(text: String) {
        if (text.isEmpty() || streamId.isNullOrBlank()) return
        val params = params()
        params.putString("comment", URLEncoder.encode(text, "UTF-8"))
        if (commentIsPrivate) params.putString("isPrivate", "true")
        ApiClient().requestWithTag(AppController.getInstance(), "addComment", ApiUrls.instance.addCommentV2Url(params), object : ResponseCallback2 {
            override fun onSuccess(response: JSONObject?) {
                loadComments()
            }
        })
    }
}
