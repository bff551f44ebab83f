package fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.callback.ResponseCallback2
import app.network3.ApiClient
import app.network3.ApiUrls
import app.util.ExceptionLogger
import com.zoho.zohopulse.volley.AppController
import org.json.JSONArray
import org.json.JSONObject

/**
 * The comments (or, for a question, the answers) of one stream, as a plain list: author and text
 * a row, loaded from allComments. The stream screen asks it to bring a comment into view
 * (onCommentFocus) and to reload when the stream changed (refreshOnResume).
 *
 * Arguments: streamId, listType ("COMMENT" or "ANSWER"), scopeId.
 */
class CommentFragment() : Fragment() {

    /**
     * Built directly by the task, event and showtime screens: the stream, and the flows the screen
     * drives the list with; refreshFlow reloads the list each time it emits.
     */
    constructor(
        listener: Any?,
        clickFlow: Any? = null,
        commentFlow: Any? = null,
        countFlow: Any? = null,
        extraFlow: Any? = null,
        streamId: String? = null,
        streamType: String? = null,
        singleStreamId: String? = null,
        loadMoreFlow: Any? = null,
        userDetails: Any? = null,
        refreshFlow: Any? = null,
        selectedCommentId: String? = null
    ) : this() {
        val args = Bundle()
        args.putString(ARG_STREAM_ID, streamId)
        args.putString(ARG_LIST_TYPE, TYPE_COMMENT)
        arguments = args
        this.userDetails = userDetails
        this.selectedCommentId = selectedCommentId ?: singleStreamId
        this.refreshFlow = refreshFlow as? kotlinx.coroutines.flow.Flow<*>
    }

    /** The comment to bring into view after the next load. */
    var selectedCommentId: String? = null
    private var userDetails: Any? = null
    private var refreshFlow: kotlinx.coroutines.flow.Flow<*>? = null
    private var partitionMembers: Any? = null

    fun setUserDetails(userDetails: Any?) {
        this.userDetails = userDetails
    }

    /** The board members that may be mentioned in a task's comments. */
    fun setPartitionMembers(members: Any?) {
        this.partitionMembers = members
    }

    /** Display options the town hall question screen sets before adding the list; kept in the arguments. */
    private fun putOption(key: String, apply: Bundle.() -> Unit) {
        val args = arguments ?: Bundle()
        args.apply()
        arguments = args
    }

    fun setListStyle(styleRes: Int) = putOption("listStyle") { putInt("listStyle", styleRes) }
    fun setItemStyle(styleRes: Int) = putOption("itemStyle") { putInt("itemStyle", styleRes) }
    fun setHeaderVisible(visible: Boolean) = putOption("headerVisible") { putBoolean("headerVisible", visible) }
    fun setAnswerMode(answerMode: Boolean) = putOption("answerMode") { putBoolean("answerMode", answerMode) }
    fun setReplyEnabled(enabled: Boolean) = putOption("replyEnabled") { putBoolean("replyEnabled", enabled) }

    fun onRefresh() {
        selectedCommentId?.let { focusedId = it }
        refreshOnResume()
    }

    /** May be called off the main thread: the reload is posted to it. */
    fun updateValues() {
        activity?.runOnUiThread { refreshOnResume() }
    }

    private var list: LinearLayout? = null
    private var focusedId: String? = null
    private val rowsById = HashMap<String, View>()

    val streamId: String? get() = arguments?.getString(ARG_STREAM_ID)
    val listType: String get() = arguments?.getString(ARG_LIST_TYPE) ?: TYPE_COMMENT

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = LinearLayout(inflater.context)
        layout.orientation = LinearLayout.VERTICAL
        list = layout
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectedCommentId?.let { focusedId = it }
        loadComments()
        refreshFlow?.let { flow ->
            viewLifecycleOwner.lifecycleScope.launch { flow.collect { loadComments() } }
        }
    }

    /** Reloads the list, as after the stream or its comments changed. */
    fun refreshOnResume() {
        if (isAdded) loadComments()
    }

    /** Marks the comment with this id and scrolls its row into view once it is shown. */
    fun onCommentFocus(commentId: String) {
        focusedId = commentId
        highlightFocused()
    }

    private fun loadComments() {
        val id = streamId
        if (id.isNullOrBlank()) return
        val params = Bundle()
        params.putString("scopeID", arguments?.getString(ARG_SCOPE_ID) ?: AppController.getInstance().currentScopeId)
        params.putString("streamId", id)
        if (listType == TYPE_ANSWER) params.putString("commentType", TYPE_ANSWER)
        ApiClient().requestWithTag(AppController.getInstance(), "allComments", ApiUrls.instance.allCommentsUrl(params), object : ResponseCallback2 {
            override fun onSuccess(response: JSONObject?) {
                val body = response?.optJSONObject("allComments") ?: response
                showComments(body?.optJSONArray("comments") ?: JSONArray())
            }
        })
    }

    private fun showComments(comments: JSONArray) {
        val layout = list ?: return
        try {
            layout.removeAllViews()
            rowsById.clear()
            for (i in 0 until comments.length()) {
                val comment = comments.optJSONObject(i) ?: continue
                val row = TextView(layout.context)
                val author = comment.optJSONObject("userDetails")?.optString("name", "") ?: ""
                val text = contentText(comment)
                row.text = if (author.isEmpty()) text else author + "\n" + text
                val pad = (12 * layout.resources.displayMetrics.density).toInt()
                row.setPadding(pad, pad / 2, pad, pad / 2)
                layout.addView(row)
                rowsById[comment.optString("id")] = row
            }
            highlightFocused()
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /** The comment's text: its content parts' text joined, or the content itself when it is plain text. */
    private fun contentText(comment: JSONObject): String {
        val parts = comment.optJSONArray("content") ?: return comment.optString("content")
        val text = StringBuilder()
        for (i in 0 until parts.length()) {
            text.append(parts.optJSONObject(i)?.optString("text") ?: "")
        }
        return text.toString()
    }

    private fun highlightFocused() {
        val row = focusedId?.let { rowsById[it] } ?: return
        row.setBackgroundColor(Color.argb(40, 255, 193, 7))
        row.requestRectangleOnScreen(android.graphics.Rect(0, 0, row.width, row.height))
    }

    companion object {
        const val ARG_STREAM_ID = "streamId"
        const val ARG_LIST_TYPE = "listType"
        const val ARG_SCOPE_ID = "scopeId"
        const val TYPE_COMMENT = "COMMENT"
        const val TYPE_ANSWER = "ANSWER"

        @JvmStatic
        fun newInstance(streamId: String?, listType: String, scopeId: String?): CommentFragment {
            val fragment = CommentFragment()
            val args = Bundle()
            args.putString(ARG_STREAM_ID, streamId)
            args.putString(ARG_LIST_TYPE, listType)
            args.putString(ARG_SCOPE_ID, scopeId)
            fragment.arguments = args
            return fragment
        }
    }
}
