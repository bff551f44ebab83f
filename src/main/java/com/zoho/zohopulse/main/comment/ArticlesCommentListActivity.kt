/*
 * Shows the comments of one stream in a RecyclerView, loads them through a Retrofit call, and
 * keeps the list in step with comments the user adds, edits, replies to or pins in StatusActivity.
 * loadComments pushes the server's comment and pinned lists into two StateFlows. Their collectors
 * call applyComments, which parses each item into a JSONObject and lays the adapter's JSONArray
 * out as a pinned block followed by an unpinned block. Results that come back from StatusActivity
 * go through processCommentResponse, insertComment and insertReply, which edit copies of that
 * array and hand it back to the adapter on the main thread. The thread, recent and all toggles
 * rewrite the shared AppController flags and reload the list.
 */
package com.zoho.zohopulse.main.comment

import adapter.FeedAdapter
import app.dashboard2.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.zoho.zohopulse.BaseActivity2
import com.zoho.zohopulse.R
import com.zoho.zohopulse.commonUtils.WrapContentLinearLayoutManager
import com.zoho.zohopulse.main.StatusActivity
import com.zoho.zohopulse.main.model.CommentsModel
import com.zoho.zohopulse.main.privatecomments.PrivateCommentsActivity
import com.zoho.zohopulse.retrofit.ApiInterface
import com.zoho.zohopulse.volley.AppController
import app.config.PrefKeys
import app.databinding.BaseFormBinding
import app.network3.AuthErrorHandler
import app.network3.StreamJsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.StreamActionListener
import api.result.RetrofitClient
import org.json.JSONArray
import org.json.JSONObject
import api.response.AllCommentsParser
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.JsonUtils
import app.util.LogUtils
import app.util.NetworkUtils
import app.util.PreferenceManager
import app.util.SnackbarHelper
import app.util.UiHelper
import app.util.VoidCallback
import app.util.isValidString

/**
 * Owns three JSONArrays that mirror the adapter: pinnedComments, unpinnedComments and allComments.
 * The index rule is that allComments holds the pinned block at 0 up to p-1, where p is
 * pinnedComments.length(), and the unpinned entries from p onward. Position arithmetic throughout
 * depends on that rule. For example, with 2 pinned entries, adapter position 5 maps to unpinned
 * index 3.
 */
class ArticlesCommentListActivity : BaseActivity2() {

    private lateinit var binding: BaseFormBinding
    /**
     * Created once, in setupRecyclerView. Its pulseJsonArray is read back into allComments before
     * most edits, so the adapter's current list is the starting point.
     */
    private var commentsAdapter: FeedAdapter? = null

    /**
     * All three launchers are registered in initListeners, during onCreate, because AndroidX
     * requires registerForActivityResult to run before the activity is started.
     */
    private var updateLauncher: ActivityResultLauncher<Intent>? = null
    private var commentLauncher: ActivityResultLauncher<Intent>? = null
    private var privateCommentLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Holds the private comment count. Its collector copies each value into privateCommentCount
     * and into the binding's tabOfLayoutBar.
     */
    private val privateCountFlow = MutableStateFlow(0)
    /**
     * Its collector in initListeners runs applyComments for the unpinned list. The initial empty
     * list is delivered at once, which hides the RecyclerView until data arrives.
     */
    private val commentsFlow = MutableStateFlow(ArrayList<CommentsModel>())
    /**
     * Holds the server's pinned comments. Its collector runs applyComments with isPinned set to
     * true.
     */
    private val repliesFlow = MutableStateFlow(ArrayList<CommentsModel>())
    /**
     * The full list in display order, pinned block first. It is often replaced by the adapter's
     * array or by a deep copy of it, so edits are handed back through updateList.
     */
    private var allComments = JSONArray()
    private var unpinnedComments = JSONArray()
    private var pinnedComments = JSONArray()

    /**
     * Last private count received from privateCountFlow. processCommentResponse adds one to it
     * when the server reports a new private comment.
     */
    private var privateCommentCount: Int = 0
    /**
     * Defaults to an empty string when the intent has no extra. In that case setupRecyclerView
     * neither builds the adapter nor loads anything.
     */
    private var streamId: String? = null
    private var manualId: String? = null
    /**
     * Decides whether the add-comment bar is shown, both here and again after openReplyActivity
     * animates the bar back into place.
     */
    private var canComment: Boolean = true

    // =================== Lifecycle ===================
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBinding(
            DataBindingUtil.inflate(
                layoutInflater, R.layout.layout_article_status_card, contentFrame, true
            )
        )

        intent?.apply {
            streamId = getStringExtra("streamId") ?: ""
            manualId = getStringExtra("manualId") ?: ""
            canComment = getBooleanExtra("canComment", true)
        }

        // Show a loading indicator initially
        getBinding().progressInclude.progressText.visibility = View.VISIBLE
        getBinding().swipeRefresh.isRefreshing = false
        getBinding().tabOfLayoutBar = 0

        // Setup toolbar and listeners
        getBinding().swipeRefresh.setOnRefreshListener { refreshComments(this) }
        setupToolbar()
        updateViewToggleColors()
        
        // Handle commenting permissions
        if (canComment) {
            getBinding().addCommentLayout.root.visibility = View.VISIBLE
        } else {
            getBinding().addCommentLayout.root.visibility = View.GONE
        }

        // Launchers, flow collectors and click listeners must exist before setupRecyclerView
        // starts the first load. Otherwise the flow values set by that load would have no
        // collector that applies them.
        initListeners()
        setupRecyclerView()
    }

    private fun initListeners() {
        updateLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                handleUpdateResult(result)
            }

        commentLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                handleReplyResult(result)
            }

        privateCommentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handlePrivateCountResult(result)
        }

        // Shows or hides the RecyclerView from the size of each emitted list before applying it,
        // so an empty server list leaves only the empty-state view.
        lifecycleScope.launch(Dispatchers.Main) {
            getCommentsFlow().collect {
                if (it.isEmpty()) {
                    getBinding().recyclerView.visibility = View.GONE
                } else {
                    getBinding().recyclerView.visibility = View.VISIBLE
                }
                applyComments(false, it)
            }
        }
        lifecycleScope.launch(Dispatchers.Main) { getRepliesFlow().collect { applyComments(true, it) } }
        // Each private count is stored so processCommentResponse can add one to it, and it is also
        // written to tabOfLayoutBar.
        lifecycleScope.launch(Dispatchers.Default) {
            getPrivateCountFlow().collect {
                setPrivateCommentCount(it)
                getBinding().tabOfLayoutBar = it
            }
        }

        getBinding().threadViewIcon.setOnClickListener { onThreadViewClick(this, it) }
        getBinding().recentViewIcon.setOnClickListener { onRecentViewClick(this, it) }
        getBinding().allViewIcon.setOnClickListener { onAllViewClick(this, it) }

        getBinding().addCommentLayout.addCommentText.setOnClickListener(addCommentClickListener)
        getBinding().addCommentLayout.addCommentImage.setOnClickListener(addCommentClickListener)
        getBinding().addCommentLayout.addCommentIcon.setOnClickListener(addCommentClickListener)

        getBinding().privateCommentsLayout.setOnClickListener { onPrivateCommentClick(this, it) }
    }

    /**
     * Takes the activity as a parameter so the swipe listener can call it.
     */
    private fun refreshComments(activity: ArticlesCommentListActivity) {
        activity.getBinding().progressInclude.progressText.visibility = View.GONE
        activity.getBinding().swipeRefresh.isRefreshing = true
        activity.loadComments()
    }

    private fun setupRecyclerView() {
        // Runs only for a non-empty streamId. The adapter and layout manager are built once, and
        // each later call only reloads.
        streamId?.let { id ->
            if (id.isNotEmpty()) {
                if (commentsAdapter == null) {
                    getBinding().recyclerView.layoutManager =
                        WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false, object: VoidCallback {
                            override fun onCallback() {
                                getBinding().progressInclude.progressText.visibility = View.GONE
                            }
                        })
                    val jsonArray = JSONArray()
                    // The adapter starts with an empty JSONArray. applyComments fills it later
                    // through updateList.
                    commentsAdapter = FeedAdapter(
                        jsonArray,
                        this,
                        getBinding().recyclerView.layoutManager as WrapContentLinearLayoutManager
                    ).also { it.setStreamActionListener(commentActionListener) }
                    getBinding().recyclerView.adapter = commentsAdapter
                }
                loadComments()
            }
        }
    }

    private fun loadComments() {
        // Clearing the three arrays first makes applyComments rebuild the list from scratch for
        // the new response, instead of appending to the old one.
        try {
            pinnedComments = JSONArray()
            unpinnedComments = JSONArray()
            allComments = JSONArray()

            val rags: ApiInterface = RetrofitClient.getRetrofit().create(ApiInterface::class.java)
            // The current thread and recent flags are sent with the request. They are the same
            // flags the toggle buttons change before they call loadComments again.
            val call = rags.allComments(
                AppController.getInstance().currentScopeId,
                streamId!!,
                AppController.isCommentDetailThreadView,
                AppController.isCommentDetailRecentView,
                null,
                null
            )

            // The call object is built before the network check, but it is only enqueued when a
            // network is available.
            if (NetworkUtils.isNetworkAvailable(this)) {
                call.enqueue(object : Callback<AllCommentsParser> {
                     override fun onResponse(call: Call<AllCommentsParser>, response: Response<AllCommentsParser>) {
                        getBinding().swipeRefresh.isRefreshing = false
                        // A body whose result equals "failure" (case ignored) stops here. If it
                        // has an empty comment list, the empty state shows the server's reason, or
                        // a generic error if there is none. Otherwise the current list stays and
                        // the reason is shown in a snackbar.
                        if (response.isSuccessful && response.body() != null) {
                            val allCommentsParser = response.body()
                            allCommentsParser?.let {
                                it.commentsData?.result?.let { result ->
                                    if (result.equals("failure", true)) {
                                        if (allCommentsParser.commentsData?.comments?.isEmpty() == true) {
                                            getBinding().emptyStateLayout.emptyStateText.text =
                                                allCommentsParser.commentsData?.reason ?: getString(R.string.error_something_went_wrong)
                                            getBinding().recyclerView.visibility = View.GONE
                                            getBinding().emptyStateLayout.emptyStateView.visibility = View.VISIBLE
                                        } else {
                                            SnackbarHelper.showSnackbar(allCommentsParser.commentsData?.reason ?: getString(R.string.error_something_went_wrong), getBinding().root)
                                        }
                                        return
                                    }
                                }
                            }
                            getBinding().recyclerView.setVisibility(View.VISIBLE)
                            // The private count is emitted before the lists, so the count and tab
                            // bar update even when the comment list is empty.
                            privateCountFlow.tryEmit(allCommentsParser?.commentsData?.privateCommentCount ?: 0)

                            // Only an empty list counts as empty here. A null list falls to the
                            // else branch, but an empty ArrayList is still pushed into
                            // commentsFlow below, and its collector then hides the RecyclerView.
                            if (allCommentsParser?.commentsData?.comments?.isEmpty() == true) {
                                getBinding().emptyStateLayout.emptyStateText.text = getString(R.string.no_comments_yet)
                                getBinding().recyclerView.visibility = View.GONE
                                getBinding().emptyStateLayout.emptyStateView.visibility = View.VISIBLE
                            } else {
                                getBinding().recyclerView.visibility = View.VISIBLE
                                getBinding().emptyStateLayout.emptyStateView.visibility = View.GONE
                            }

                            // Setting the two StateFlow values is what triggers applyComments.
                            // Nothing here calls the adapter directly.
                            commentsFlow.value = allCommentsParser?.commentsData?.comments ?: ArrayList<CommentsModel>()
                            repliesFlow.value = allCommentsParser?.commentsData?.pinnedComments ?: ArrayList<CommentsModel>()
                        } else {
                            // For an unsuccessful response, the full empty-state view is used only
                            // when nothing is on screen yet. Otherwise a snackbar is shown over
                            // the existing list.
                            getBinding().progressInclude.progressText.visibility = View.GONE
                            if (commentsFlow.value.isEmpty()) {
                                getBinding().emptyStateLayout.emptyStateText.text = getString(R.string.error_something_went_wrong)
                                getBinding().recyclerView.visibility = View.GONE
                                getBinding().emptyStateLayout.emptyStateView.visibility = View.VISIBLE
                            } else {
                                SnackbarHelper.showSnackbar(getString(R.string.error_something_went_wrong), getBinding().root)
                            }
                        }
                    }

                    override fun onFailure(call: Call<AllCommentsParser>, t: Throwable) {
                        getBinding().swipeRefresh.isRefreshing = false
                        getBinding().progressInclude.progressText.visibility = View.GONE
                        SnackbarHelper.showSnackbar(getString(R.string.error_something_went_wrong), getBinding().root)
                    }
                })
            } else {
                // With no network no request is made. The same rule applies: the empty state when
                // the list is empty, a snackbar when it is not.
                getBinding().swipeRefresh.isRefreshing = false
                getBinding().progressInclude.progressText.visibility = View.GONE
                if (commentsFlow.value.isEmpty()) {
                    getBinding().emptyStateLayout.emptyStateText.text = getString(R.string.no_internet_connection)
                    getBinding().recyclerView.visibility = View.GONE
                    getBinding().emptyStateLayout.emptyStateView.visibility = View.VISIBLE
                } else {
                    SnackbarHelper.showSnackbar(getString(R.string.no_internet_connection), getBinding().root)
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.log(e)
        }
    }

    /**
     * Parses each CommentsModel into a view JSONObject. The comment is converted with JsonUtils
     * and tagged with the current thread flag, then parsed with view type 16 and
     * appendThreadComments as the callback. Entries go into pinnedComments or unpinnedComments,
     * then into allComments at their block offsets. The pinned branch rewrites both blocks. The
     * unpinned branch writes its block after however many pinned entries exist at that moment. So
     * in whichever order the two flows arrive, the final layout is pinned then unpinned.
     */
    private fun applyComments(isPinned: Boolean, list: ArrayList<*>) {
        try {
            // Refers to the same array as allComments, not a copy, so writes through either name
            // change the list the adapter receives.
            val mutableAllJsonArray = allComments

            list.forEachIndexed { position, obj ->
                val comment = obj as CommentsModel
                val mainObject = JsonUtils.toJsonObject(comment)
                mainObject?.put("isThread", AppController.isCommentDetailThreadView)

                val inCommentsJsonObject = StreamJsonParser().parseJson(
                    true,
                    "ARTICLE",
                    mainObject,
                    ::appendThreadComments,
                    16
                )

                inCommentsJsonObject?.let {
                    if (isPinned) {
                        it.put("isPinnedList", true)
                        // Only the last entry of the pinned list gets isLastPinComment.
                        if (position == list.size - 1)
                            it.put("isLastPinComment", true)

                        pinnedComments.put(it)
                    } else {
                        unpinnedComments.put(it)
                    }
                }
            }

            // Example with 2 pinned and 3 unpinned entries: pinned go to indices 0 and 1, unpinned
            // to 2, 3 and 4. org.json pads with nulls when put(index) goes past the current
            // length.
            if (isPinned) {
                if (pinnedComments.length() > 0)
                    (0..<pinnedComments.length()).forEach {
                        mutableAllJsonArray.put(it, pinnedComments.get(it))
                    }
                (0..<unpinnedComments.length()).forEach { index ->
                    mutableAllJsonArray.put(pinnedComments.length() + index, unpinnedComments.get(index))
                }
                commentsAdapter?.updateList(allComments)
            } else {
                if (unpinnedComments.length() > 0)
                    (0..<unpinnedComments.length()).forEach { index ->
                        allComments.put(pinnedComments.length() + index, unpinnedComments.get(index))
                        commentsAdapter?.updateList(allComments)
                    }
            }

            // Notify on the main thread.
            lifecycleScope.launch(Dispatchers.Main) {
                commentsAdapter?.notifyDataSetChanged()
            }

        } catch (e: Exception) {
            ExceptionLogger.log(e)
        }
    }

    /**
     * The private-comments screen returns its new count. handlePrivateCountResult emits that count
     * into privateCountFlow.
     */
    private fun openPrivateComments() {
        val intent = Intent(this@ArticlesCommentListActivity, PrivateCommentsActivity::class.java)
        intent.putExtra("streamType", "ARTICLES")
        intent.putExtra("streamId", streamId)
        privateCommentLauncher?.launch(intent)
        AnalyticsTracker.trackEvent("Private_comment_clicked", "PrivateComments")
    }

    /**
     * Accepts only result codes 24 and 25. Comment and updateComment actions (case ignored) are
     * applied with view type 16. Reply and Update_reply actions (exact match) are applied with
     * view type 17, and only when "from" equals "status". A missing position defaults to -1.
     */
    private fun handleUpdateResult(result: ActivityResult) {
        if (result.resultCode == 25 || result.resultCode == 24) {
            val dataIntent = result.data
            if (dataIntent != null) {
                if (dataIntent.getStringExtra("actionType")
                        ?.equals("Comment", ignoreCase = true) == true ||
                    dataIntent.getStringExtra("actionType")
                        ?.equals("updateComment", ignoreCase = true) == true
                ) {
                    processCommentResponse(
                        dataIntent.getStringExtra("result"),
                        16,
                        dataIntent.getIntExtra("position", -1),
                        false
                    )
                } else if (dataIntent.hasExtra("actionType") && (dataIntent.getStringExtra("actionType") == "Reply" || dataIntent.getStringExtra(
                        "actionType"
                    ) == "Update_reply")
                ) {
                    if (dataIntent.hasExtra("from")) {
                        if (dataIntent.getStringExtra("from").equals("status", ignoreCase = true)) {
                            processCommentResponse(
                                dataIntent.getStringExtra("result"),
                                17,
                                dataIntent.getIntExtra("position", -1),
                                false
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles results from commentLauncher with the same rules as handleUpdateResult: codes 24 or
     * 25, view type 16 for comments, and 17 for replies coming from status.
     */
    private fun handleReplyResult(result: ActivityResult) {
        if (result.resultCode == 25 || result.resultCode == 24) {
            val dataIntent = result.data
            if (dataIntent != null) {
                if (dataIntent.getStringExtra("actionType")
                        ?.equals("Comment", ignoreCase = true) == true ||
                    dataIntent.getStringExtra("actionType")
                        ?.equals("updateComment", ignoreCase = true) == true
                ) {
                    processCommentResponse(
                        dataIntent.getStringExtra("result"),
                        16,
                        dataIntent.getIntExtra("position", -1),
                        false
                    )
                } else if (dataIntent.hasExtra("actionType") && (dataIntent.getStringExtra("actionType") == "Reply" || dataIntent.getStringExtra(
                        "actionType"
                    ) == "Update_reply")
                ) {
                    if (dataIntent.hasExtra("from")) {
                        if (dataIntent.getStringExtra("from").equals("status", ignoreCase = true)) {
                            processCommentResponse(
                                dataIntent.getStringExtra("result"),
                                17,
                                dataIntent.getIntExtra("position", -1),
                                false
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Only RESULT_OK with data changes the count. A missing extra emits 0.
     */
    private fun handlePrivateCountResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            if (data != null) {
                privateCountFlow.tryEmit(data.getIntExtra("privateCommentCount", 0))
            }
        }
    }

    /**
     * Parses a StatusActivity JSON response and merges it into the list. The payload is read from
     * the addComment or updateComment key. A failure, or neither key, ends the call. A private
     * comment only raises the private count. An update replaces the item at position, plus its
     * pinned twin. An add inserts through insertReply or insertComment. The list work runs on
     * Dispatchers.Default, and the adapter is updated and scrolled on Main. isPrivate is true only
     * on the pin path from onActivityResult.
     */
    private fun processCommentResponse(
        submitCommentSuccessResponse: String?,
        viewType: Int,
        position: Int,
        isPrivate: Boolean,
    ) {
        try {
            if (submitCommentSuccessResponse != null && submitCommentSuccessResponse.isNotEmpty()) {
                val jsonObject = JSONObject(submitCommentSuccessResponse)

                // Starts from the adapter's live array, so earlier inserts and edits are kept.
                commentsAdapter?.let {
                    allComments = it.pulseJsonArray
                }

                var object1: JSONObject? = null

                if (jsonObject.has("addComment")) {
                    object1 = jsonObject.getJSONObject("addComment")
                } else if (jsonObject.has("updateComment")) {
                    object1 = jsonObject.getJSONObject("updateComment")
                }

                // A null payload ends the call silently. With a "failure" result, AuthErrorHandler
                // is tried first. If it does not take the error, a snackbar is shown only when the
                // reason matches one of the two repost messages (case ignored). Other reasons are
                // not shown.
                if (object1 == null || (object1.has("result") && object1.get("result") == "failure")) {
                    if (object1 != null && object1.has("result")) {
                        val errorMessage = object1.getString("reason")
                        if (!AuthErrorHandler(this).handleError(object1)) {
                            if (errorMessage.equals(resources.getString(R.string.represent), true)
                                || errorMessage.equals(resources.getString(R.string.article_repost_msg), true)
                            ) {
                                SnackbarHelper.showSnackbar(errorMessage, getBinding().root)
                            }
                        }
                    }
                    return
                }

                var postedObj: JSONObject? = null
                // The item is read from "comment" or "stream". If neither key is present, an empty
                // object goes through the steps below.
                val replyOrCommentObj = when {
                    object1.has("comment") -> object1.getJSONObject("comment")
                    object1.has("stream") -> object1.getJSONObject("stream")
                    else -> JSONObject("{}")
                }

                // A new private comment is not inserted into this list. Only the count goes up,
                // for example from 3 to 4.
                if (replyOrCommentObj.optBoolean("isPrivate", false)) {
                    privateCountFlow.tryEmit(privateCommentCount + 1)
                    return
                }
                // In thread view, replyReason is dropped from a non-pin item before it is parsed.
                if (AppController.isCommentDetailThreadView && !isPrivate && replyOrCommentObj.has("replyReason")) {
                    replyOrCommentObj.remove("replyReason")
                }

                lifecycleScope.launch(Dispatchers.Default) {
                    var newPos = 0
                    // On update, the item is parsed with loadData against the current adapter item
                    // at position, tagged with the thread flag, and written back at the same
                    // index. newPos stays at position, so the adapter gets notifyItemChanged.
                    if (jsonObject.has("updateComment") || jsonObject.has("updateStream")) {
                        newPos = position
                        postedObj = StreamJsonParser().loadData(
                            true, "ARTICLE", replyOrCommentObj, null, viewType, true,
                            commentsAdapter!!.getItemAt(position)
                        )
                        val updatedObj = postedObj
                        if (updatedObj != null) {
                            updatedObj.put("isThread", AppController.isCommentDetailThreadView)
                            allComments.put(position, updatedObj)
                            // A pinned comment appears in both blocks. findCommentPosition looks
                            // in the other block, and the match is used only if it is a different
                            // index whose id equals the updated id. This guard matters because
                            // findCommentPosition returns 0 when nothing matches.
                            if (updatedObj.optBoolean("isPinnedComment", false)) {
                                // A pinned comment is listed twice; refresh the copy in the other list too
                                val otherPos = findCommentPosition(
                                    updatedObj.optString("id", ""),
                                    !updatedObj.optBoolean("isPinnedList", false)
                                )
                                if (otherPos >= 0 && otherPos != position &&
                                    commentsAdapter!!.getItemAt(otherPos).optString("id")
                                        .equals(updatedObj.optString("id", ""), ignoreCase = true)
                                ) {
                                    val otherObj = StreamJsonParser().loadData(
                                        true, "ARTICLE", replyOrCommentObj, null, viewType, true,
                                        commentsAdapter!!.getItemAt(otherPos)
                                    )
                                    allComments.put(otherPos, otherObj)
                                }
                            }
                        }
                    } else {
                        // On the pin path, the existing item is flagged isPinnedComment and
                        // written into unpinnedComments at position minus the pinned count. For
                        // example, position 4 with 1 pinned entry writes unpinned index 3. The
                        // unparsed payload is then used as the new entry. Otherwise the payload is
                        // parsed with the given view type.
                        postedObj = if (isPrivate) {
                            if (position >= 0 && position < allComments.length()) {
                                allComments.getJSONObject(position).put("isPinnedComment", true)
                                unpinnedComments.put(
                                    position - pinnedComments.length(),
                                    allComments.getJSONObject(position)
                                )
                            }
                            replyOrCommentObj
                        } else {
                            StreamJsonParser().parseJson(true, "ARTICLE", replyOrCommentObj, null, viewType)!!
                        }
                        val newObj = postedObj
                        if (newObj != null) {
                            newObj.put("isThread", AppController.isCommentDetailThreadView)
                            // Thread view or the pin path goes to insertReply, and the other view
                            // modes go to insertComment. No response in this branch has
                            // updateComment, so the fourth argument is always false. On the pin
                            // path, the last argument true sends insertReply down its pinned
                            // branch, which returns 0.
                            newPos = if (AppController.isCommentDetailThreadView || isPrivate) {
                                insertReply(viewType, newObj, position, jsonObject.has("updateComment"), isPrivate)
                            } else {
                                insertComment(viewType, newObj, position, jsonObject.has("updateComment"))
                            }
                        }
                    }

                    // The list is swapped in and the adapter is told about it on the main thread.
                    withContext(Dispatchers.Main) {
                        commentsAdapter?.updateList(allComments)
                        if (jsonObject.has("updateComment")) {
                            commentsAdapter?.notifyItemChanged(newPos)
                        } else {
                            commentsAdapter?.notifyItemInserted(newPos)
                        }
                        getBinding().recyclerView.smoothScrollToPosition(newPos)
                    }
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.log(e)
        }
    }

    /**
     * Passed to StreamJsonParser.parseJson as a callback. Each time it is called, it appends the
     * optional "view all" entry and then the given reply, parsed as view type 17, to the end of
     * unpinnedComments.
     */
    private fun appendThreadComments(object1: JSONObject?, viewAllObj: JSONObject?) {
        try {
            viewAllObj?.let {
                unpinnedComments.put(it)
            }
            val inCommentsJsonObject = StreamJsonParser().parseJson(
                true,
                "ARTICLE",
                object1,
                null,
                17
            )
            unpinnedComments.put(inCommentsJsonObject)
        } catch (e: Exception) {
            ExceptionLogger.log(e)
        }
    }

    /**
     * Adds a new top-level comment and returns its index in allComments. allComments is first
     * replaced by a deep copy of the adapter's array, made by a toString round trip. The isPrivate
     * branch writes at position. Recent view places the comment first in the unpinned block.
     * Otherwise it goes at the very end. If an exception occurs, the last index is returned.
     */
    private suspend fun insertComment(
        viewType: Int,
        object1: JSONObject,
        position: Int,
        isPrivate: Boolean,
    ): Int {
        var newPos = position
        try {
            val allComments = commentsAdapter?.pulseJsonArray?.toString() ?: ""
            this.allComments = JSONArray(allComments)

            if (isPrivate)
                unpinnedComments.put(position, object1)
            else {
                // Recent view example: with 2 pinned entries and 7 items in total, the new comment
                // becomes unpinned index 0 and allComments index 2, and 2 is returned.
                if (AppController.isCommentDetailRecentView) {
                    var unpinnedTmp = ArrayList<JSONObject>()
                    (0..<unpinnedComments.length()).forEach { i ->
                        unpinnedTmp.add(unpinnedComments.getJSONObject(i))
                    }

                    if (unpinnedTmp.isNotEmpty()) {
                        unpinnedTmp.add(0, object1)
                        unpinnedComments = JSONArray()
                        unpinnedTmp.forEach {
                            unpinnedComments.put(it)
                        }
                    } else {
                        unpinnedComments = JSONArray()
                        unpinnedComments.put(object1)
                    }

                    unpinnedTmp = ArrayList<JSONObject>()
                    (0..<this.allComments.length()).forEach { i ->
                        unpinnedTmp.add(this.allComments.getJSONObject(i))
                    }

                    if (pinnedComments == null)
                        pinnedComments = JSONArray()

                    if (unpinnedTmp.isNotEmpty()) {
                        unpinnedTmp.add(pinnedComments.length(), object1)
                    } else {
                        unpinnedTmp.add(object1)
                    }

                    this.allComments = JSONArray()
                    unpinnedTmp.forEach {
                        this.allComments.put(it)
                    }

                    newPos = pinnedComments.length()
                } else {
                    // Outside recent view the comment is appended to both arrays. With 7 items
                    // before, it lands at index 7, and 7 is returned.
                    this.allComments.put(object1)
                    unpinnedComments.put(object1)
                    newPos = this.allComments.length() - 1
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.log(e)
            newPos = this.allComments.length() - 1
        }
        return newPos
    }

    /**
     * Inserts a new entry and returns its allComments index. The isPinned branch prepends to both
     * pinnedComments and allComments and returns 0. The isPrivate branch only returns position. A
     * top-level comment (view type 16 with no parentCommentId) is appended. Any other entry is
     * treated as a reply and placed after its parent's existing replies. If object1 is null or the
     * outer block throws, position is returned.
     */
    private suspend fun insertReply(
        viewType: Int,
        object1: JSONObject?,
        position: Int,
        isPrivate: Boolean,
        isPinned: Boolean,
    ): Int {
        try {
            val allComments = commentsAdapter?.pulseJsonArray?.toString() ?: ""
            this.allComments = JSONArray(allComments)
            object1?.let { inCommentsJsonObject ->
                var newPos = 0
                if (isPinned) {
                    var pinnedTmp = ArrayList<JSONObject>()
                    (0 ..< pinnedComments.length()).forEach { i ->
                        pinnedTmp.add(pinnedComments.getJSONObject(i))
                    }

                    // The first pin ever added is also the last in the pinned block, so it gets
                    // the isLastPinComment flag.
                    if (pinnedComments.length() == 0)
                        inCommentsJsonObject.put("isLastPinComment", true)

                    pinnedTmp.add(0, inCommentsJsonObject)

                    pinnedComments = JSONArray()
                    pinnedTmp.indices.forEach { i ->
                        pinnedComments.put(pinnedTmp[i])
                    }

                    pinnedTmp = ArrayList<JSONObject>()
                    (0 ..< this.allComments.length()).forEach { i ->
                        pinnedTmp.add(this.allComments.getJSONObject(i))
                    }

                    // When the copied list is empty, allComments is left as it is, and the new
                    // entry goes only into pinnedComments.
                    if (pinnedTmp.isNotEmpty()) {
                        pinnedTmp.add(0, inCommentsJsonObject)

                        this.allComments = JSONArray()
                        pinnedTmp.indices.forEach { i ->
                            this.allComments.put(pinnedTmp[i])
                        }
                    }

                    return 0
                }
                if (isPrivate) {
                    newPos = position
                } else if (viewType == 16 && !inCommentsJsonObject.has("parentCommentId")) {
                    this.allComments.put(inCommentsJsonObject)
                    unpinnedComments.put(inCommentsJsonObject)
                    newPos = this.allComments.length() - 1
                } else {
                    // Assumes the parent at position is followed directly by its repliesCount
                    // replies. Example: a parent at 4 with replies at 5 and 6. isLastReply is
                    // cleared on entry 6, the count becomes 3, and the new reply goes in at 7 with
                    // isLastReply set. 7 is returned. With no replies, the flag is cleared on the
                    // parent itself. On an exception, newPos stays 0.
                    try {
                        this.allComments.getJSONObject(
                            position + this.allComments.getJSONObject(position).optInt("repliesCount", 0)
                        ).remove("isLastReply")
                        this.allComments.getJSONObject(position).put("repliesCount", this.allComments.getJSONObject(position).optInt("repliesCount", 0) + 1)

                        val tmpList = ArrayList<JSONObject>()
                        (0 ..< this.allComments.length()).forEach { i ->
                            tmpList.add(this.allComments.getJSONObject(i))
                        }

                        inCommentsJsonObject.put("isThread", true).put("isLastReply", true)

                        // The reply goes right after the parent's existing replies
                        tmpList.add(this.allComments.getJSONObject(position).getInt("repliesCount") + position, inCommentsJsonObject)

                        // After the insert, unpinnedComments is rebuilt from every entry at or
                        // past the pinned count, so the block rule still holds.
                        this.allComments = JSONArray()
                        unpinnedComments = JSONArray()
                        tmpList.indices.forEach { i ->
                            this.allComments.put(tmpList.get(i))

                            // Entries past the pinned block are copied back into unpinnedComments.
                            if (i >= pinnedComments.length())
                                unpinnedComments.put(tmpList.get(i))
                        }

                        val replyPos = this.allComments.getJSONObject(position).optInt("repliesCount", 0) + position
                        LogUtils.debug("new_pos", "$replyPos---pos=$position---count=" + (this.allComments.getJSONObject(position).optInt("repliesCount", 0)))
                        newPos = replyPos
                    } catch (e: Exception) {
                        ExceptionLogger.log(e)
                    }
                }
                return newPos
            }
        } catch (e: Exception) {
            ExceptionLogger.log(e)
        }
        return position
    }

    /**
     * The adapter calls back here when it edits or removes items, so the pinned and unpinned
     * arrays follow the adapter's own changes.
     */
    private val commentActionListener: StreamActionListener =
        object : StreamActionListener {
            // Takes the adapter's array by reference, then replaces pinned entry position.
            // position may equal the block length, and then put appends.
            override fun onPinnedItemUpdated(obj: JSONObject?, position: Int) {
                try {
                    commentsAdapter?.let {
                        allComments = it.pulseJsonArray
                    }
                    if (pinnedComments != null && pinnedComments.length() > 0 && position >= 0 && position <= pinnedComments.length()) {
                        pinnedComments.put(position, obj)
                    }
                } catch (e: Exception) {
                    ExceptionLogger.log(e)
                }
            }

            // Converts an adapter position to an unpinned index by subtracting the pinned count.
            // For example, position 5 with 3 pinned entries updates unpinned index 2. Positions
            // inside the pinned block are ignored.
            override fun onItemUpdated(obj: JSONObject?, position: Int) {
                try {
                    commentsAdapter?.let {
                        allComments = it.pulseJsonArray
                    }
                    if(pinnedComments == null)
                        pinnedComments = JSONArray()
                    if (unpinnedComments != null && unpinnedComments.length() > 0 && position >= pinnedComments.length() && position < allComments.length()) {
                        unpinnedComments.put(position - pinnedComments.length(), obj)
                    }
                } catch (e: Exception) {
                    ExceptionLogger.log(e)
                }
            }

            // Removes pinned entry position. org.json's remove returns null and changes nothing
            // for an index equal to the length.
            override fun onPinnedItemRemoved(position: Int) {
                if (pinnedComments != null && pinnedComments.length() > 0 && position >= 0 && position <= pinnedComments.length()) {
                    pinnedComments.remove(position)
                    LogUtils.debug("pin_size", "${pinnedComments.length()}---")
                }
            }

            override fun onActionSelected(
                selectedObj: JSONObject?,
                position: Int,
                actionName: String?
            ) {
                // Only the two edit labels (case ignored) open the editor. Other actions are
                // ignored here.
                if (actionName != null && selectedObj != null && (actionName.equals(getString(R.string.main_edit_announcement), true)
                    || actionName.equals(getString(R.string.dialog_edit), true))
                ) {
                    openEditActivity(selectedObj, position)
                }
            }
        }

    /**
     * @Param selectedObj a JSONObject that contain post information
     * @Param position the clicked Item Position
     */
    fun openEditActivity(selectedObj: JSONObject, position: Int) {
        try {
            val intent = Intent(this, StatusActivity::class.java)
            intent.putExtra("selectedObj", selectedObj.toString())
            intent.putExtra("UPDATE", true)
            intent.putExtra("position", position)
            if (!selectedObj.has("isPrivate") || !selectedObj.getBoolean("isPrivate")) {
                intent.putExtra(
                    "partitionId",
                    if (selectedObj.has("partitionstreamId")) selectedObj.getString("partitionstreamId") else ""
                )
                intent.putExtra(
                    "partitionName",
                    if (selectedObj.has("partitionstream")) selectedObj.getString("partitionstream") else ""
                )
            }
            if (selectedObj.has("isPrivate"))
                intent.putExtra("isPrivatePost", selectedObj.optBoolean("isPrivate", false))
            intent.putExtra("streamId", if (selectedObj.has("id")) selectedObj.getString("id") else "")
            if (selectedObj.getString("viewType").equals("16", ignoreCase = true)) {
                intent.putExtra("activity_type", "updateComment")
            } else if (selectedObj.getString("viewType").equals("17", ignoreCase = true)) {
                intent.putExtra("activity_type", "Update_reply")
            } else if (selectedObj.getString("type").equals("ANNOUNCEMENT", ignoreCase = true)) {
                intent.putExtra("activity_type", "updateAnnouncement")
            } else if (selectedObj.getString("type").equals("QUESTION", ignoreCase = true)) {
                intent.putExtra("activity_type", "updateQuestion")
            } else if (selectedObj.getString("type").equals("IDEA", ignoreCase = true)) {
                intent.putExtra("activity_type", "updateIDEA")
            } else {
                intent.putExtra("activity_type", "Update_Status")
            }
            updateLauncher?.launch(intent)
        } catch (e: Exception) {
            ExceptionLogger.log(e)
        }
    }

    /**
     * Opens StatusActivity for a new reply or comment through commentLauncher. Its result goes to
     * handleReplyResult. A "Reply" with a valid user name gets a hint built from status_mention by
     * replacing the user-name placeholder, and it carries the parent's position. Every other case
     * is launched as "Comment". Afterwards the add-comment bar is slid back to its resting offset
     * and shown again if commenting is allowed.
     */
    fun openReplyActivity(
        activityOf: String, userName: String?, streamId: String?, position: Int,
        obj: JSONObject?,
    ) {
        try {
            // Takes a deep copy of the adapter's array before the editor opens.
            allComments = JSONArray(commentsAdapter?.pulseJsonArray?.toString() ?: "")
            val intent1 = Intent(this, StatusActivity::class.java)
            intent1.putExtra("selectedObj", obj.toString())
            val context: Context = applicationContext
            val intent = Intent(context, StatusActivity::class.java)
            val mention = resources.getString(R.string.status_mention)
            if (activityOf.equals("Reply", true) && userName.isValidString()) {
                val hintMessage = mention.replace("*^\$@_USERNAME_*^\$@", userName!!, false)
                intent.putExtra("activity_type", "Reply")
                intent.putExtra("hintMessage", hintMessage)
                intent.putExtra("position", position)
            } else {
                if (activityOf.equals("Comment", true) || activityOf.equals(
                        "commentDetails",
                        true
                    )) {
                    val hintMessage = resources.getString(R.string.add_comment)
                    intent.putExtra("activity_type", "Comment")
                    intent.putExtra("hintMessage", hintMessage)
                } else {
                    intent.putExtra("activity_type", "Comment")
                }
            }
            if (obj != null) {
                if (obj.has("isPrivate")) {
                    intent.putExtra("isPrivatePost", obj.optBoolean("isPrivate", false))
                }
                if (obj.has("userDetails")) {
                    intent.putExtra("userDetails", obj.getJSONObject("userDetails").toString())

                }
            }
            intent.putExtra("streamId", streamId)
            commentLauncher?.launch(intent)
            getBinding().addCommentLayout.root.animate().translationY(0f)
                .setInterpolator(DecelerateInterpolator(2f)).start()
            if (canComment)
                getBinding().addCommentLayout.root.visibility = View.VISIBLE
        } catch (e: Exception) {
            ExceptionLogger.log(e)
        }
    }

    /**
     * After one second, rebinds the whole list on the main looper. Nothing happens if the adapter
     * has not been built yet.
     */
    fun refreshAdapterDelayed() {
        try {
            if (commentsAdapter == null) return
            Handler().postDelayed({
                notifyAdapter(this)
            }, 1000)
        } catch (e: Exception) {
            ExceptionLogger.log(e)
        }
    }

    /**
     * Scans the adapter's array for the first entry whose id matches (case ignored) and whose
     * isPinnedList flag equals isPinned. When nothing matches it returns 0, so callers must check
     * the id at the returned index.
     */
    fun findCommentPosition(commentId: String?, isPinned: Boolean): Int {
        var pos = 0
        if (commentsAdapter != null && commentsAdapter!!.pulseJsonArray != null) {
            val length: Int = commentsAdapter!!.pulseJsonArray.length()
            for (i in 0..<length) {
                if (commentsAdapter!!.pulseJsonArray.optJSONObject(i).optString("id")
                        .equals(commentId, ignoreCase = true)) {
                    if (isPinned && commentsAdapter!!.pulseJsonArray.optJSONObject(i)
                            .optBoolean("isPinnedList", false)) {
                        return i
                    }
                    if (!isPinned && !commentsAdapter!!.pulseJsonArray.optJSONObject(i)
                            .optBoolean("isPinnedList", false)) {
                        return i
                    }
                }
            }
        }
        return pos
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The toolbar's up arrow closes the screen. The item is still passed to the superclass.
        if (id == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    private val addCommentClickListener: View.OnClickListener =
        View.OnClickListener { onAddCommentClick(this, it) }

    /**
     * The helpers are static and take the activity as a parameter. Every view change goes through
     * the shared AppController flags, which loadComments sends with the request.
     */
    companion object {
        /**
         * Switches to thread mode: thread true, recent false. Both flags are saved to preferences,
         * then the toggles are recolored and the list is reloaded. Nothing happens if thread mode
         * is already on.
         */
        private fun onThreadViewClick(activity: ArticlesCommentListActivity, view: View) {
            if (!AppController.isCommentDetailThreadView) {
                AppController.isCommentDetailThreadView = true
                AppController.isCommentDetailRecentView = false
                PreferenceManager.putBoolean(PrefKeys.SHARED_PREFS_IS_COMMENT_DETAIL_RECENT_VIEW, AppController.isCommentDetailRecentView)
                PreferenceManager.putBoolean(PrefKeys.SHARED_PREFS_IS_COMMENT_DETAIL_THREAD_VIEW, AppController.isCommentDetailThreadView)
                activity.updateViewToggleColors()
                activity.loadComments()
            }
        }

        /**
         * Switches to recent mode: recent true, thread false. It acts when recent is off or thread
         * is on, so it reloads unless recent-only is already active.
         */
        private fun onRecentViewClick(activity: ArticlesCommentListActivity, view: View) {
            if (!AppController.isCommentDetailRecentView || AppController.isCommentDetailThreadView) {
                AppController.isCommentDetailThreadView = false
                AppController.isCommentDetailRecentView = true
                PreferenceManager.putBoolean(PrefKeys.SHARED_PREFS_IS_COMMENT_DETAIL_RECENT_VIEW, AppController.isCommentDetailRecentView)
                PreferenceManager.putBoolean(PrefKeys.SHARED_PREFS_IS_COMMENT_DETAIL_THREAD_VIEW, AppController.isCommentDetailThreadView)
                activity.updateViewToggleColors()
                activity.loadComments()
            }
        }

        private fun notifyAdapter(activity: ArticlesCommentListActivity) {
            try {
                activity.commentsAdapter!!.notifyDataSetChanged()
            } catch (e: Exception) {
                ExceptionLogger.log(e)
            }
        }

        /**
         * Switches to all mode, with both flags false. It reloads only when one of the flags was
         * set.
         */
        private fun onAllViewClick(activity: ArticlesCommentListActivity, view: View) {
            if (AppController.isCommentDetailRecentView || AppController.isCommentDetailThreadView) {
                AppController.isCommentDetailThreadView = false
                AppController.isCommentDetailRecentView = false
                PreferenceManager.putBoolean(PrefKeys.SHARED_PREFS_IS_COMMENT_DETAIL_RECENT_VIEW, AppController.isCommentDetailRecentView)
                PreferenceManager.putBoolean(PrefKeys.SHARED_PREFS_IS_COMMENT_DETAIL_THREAD_VIEW, AppController.isCommentDetailThreadView)
                activity.updateViewToggleColors()
                activity.loadComments()
            }
        }

        private fun onPrivateCommentClick(activity: ArticlesCommentListActivity, it: View) {
            activity.openPrivateComments()
        }

        /**
         * Opens StatusActivity for a new top-level comment through commentLauncher. manualId is
         * added only when it is a valid string.
         */
        private fun onAddCommentClick(activity: ArticlesCommentListActivity, view: View) {
            val intent = Intent(activity, StatusActivity::class.java)
            if (activity.manualId.isValidString()) intent.putExtra("manualId", activity.manualId)
            intent.putExtra("streamId", activity.streamId)
            intent.putExtra("activity_type", "Comment")
            val hintMessage = activity.resources.getString(R.string.add_comment)
            intent.putExtra("hintMessage", hintMessage)
            intent.putExtra("streamType", "ARTICLES")
            activity.commentLauncher?.launch(intent)
        }
    }

    /**
     * Uses the binding's toolbar as the action bar, with the up arrow shown and the title hidden.
     */
    fun setupToolbar() {
        setSupportActionBar(getBinding().toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
            supportActionBar!!.setDisplayShowTitleEnabled(false)
        }
    }

    fun getBinding(): BaseFormBinding {
        return binding
    }

    fun setBinding(binding: BaseFormBinding) {
        this.binding = binding
    }

    fun getRepliesFlow(): MutableStateFlow<ArrayList<CommentsModel>> {
        return repliesFlow
    }

    fun getPrivateCountFlow(): MutableStateFlow<Int> {
        return privateCountFlow
    }

    fun getCommentsFlow(): MutableStateFlow<ArrayList<CommentsModel>> {
        return commentsFlow
    }

    /**
     * Returns the live array, not a copy.
     */
    fun getUnpinnedComments(): JSONArray {
        return unpinnedComments
    }

    fun setPrivateCommentCount(privateCommentCount: Int) {
        this.privateCommentCount = privateCommentCount
    }

    /**
     * Exactly one of the three toggles is highlighted: thread when the thread flag is set, else
     * recent when the recent flag is set, else all. The active one gets the active background and
     * the Primary_50 tint. The other two get the accent background and the secondary tint.
     */
    private fun updateViewToggleColors() {
        if (AppController.isCommentDetailThreadView) {
            getBinding().threadViewIcon?.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.statisticsPrimaryActiveColor
                )
            )
            getBinding().recentViewIcon?.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent))
            getBinding().allViewIcon?.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent))

            getBinding().threadViewIcon?.setColorFilter(
                Color.parseColor(
                    AppUtils.getColorHex(this, R.color.Primary_50)
                )
            )
            getBinding().recentViewIcon?.setColorFilter(
                Color.parseColor(
                    AppUtils.getColorHex(
                        this, R.color.statistics_secondaryNormalColor
                    )
                )
            )
            getBinding().allViewIcon?.setColorFilter(
                Color.parseColor(
                    AppUtils.getColorHex(this, R.color.statistics_secondaryNormalColor)
                )
            )
        } else {
            if (AppController.isCommentDetailRecentView) {
                getBinding().threadViewIcon?.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent))
                getBinding().recentViewIcon?.setBackgroundColor(
                    ContextCompat.getColor(
                        this, R.color.statisticsPrimaryActiveColor
                    )
                )
                getBinding().allViewIcon?.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent))

                getBinding().threadViewIcon?.setColorFilter(
                    Color.parseColor(
                        AppUtils.getColorHex(
                            this, R.color.statistics_secondaryNormalColor
                        )
                    )
                )
                getBinding().recentViewIcon?.setColorFilter(
                    Color.parseColor(
                        AppUtils.getColorHex(
                            this, R.color.Primary_50
                        )
                    )
                )
                getBinding().allViewIcon?.setColorFilter(
                    Color.parseColor(
                        AppUtils.getColorHex(
                            this, R.color.statistics_secondaryNormalColor
                        )
                    )
                )
            } else {
                getBinding().threadViewIcon?.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent))
                getBinding().recentViewIcon?.setBackgroundColor(ContextCompat.getColor(this, R.color.colorAccent))
                getBinding().allViewIcon?.setBackgroundColor(
                    ContextCompat.getColor(
                        this, R.color.statisticsPrimaryActiveColor
                    )
                )

                getBinding().threadViewIcon?.setColorFilter(
                    Color.parseColor(
                        AppUtils.getColorHex(this, R.color.statistics_secondaryNormalColor)
                    )
                )
                getBinding().recentViewIcon?.setColorFilter(
                    Color.parseColor(
                        AppUtils.getColorHex(this, R.color.statistics_secondaryNormalColor)
                    )
                )
                getBinding().allViewIcon?.setColorFilter(Color.parseColor(AppUtils.getColorHex(this, R.color.Primary_50)))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only checks for the extra and does nothing with the answer.
            48 -> {
                data!!.hasExtra("privateCommentCount")
            }
            // Request 49 pins the item at the returned position. A copy of the adapter item is
            // flagged as pinned and wrapped as {"addComment":{"comment":...}}. It is passed to
            // processCommentResponse with isPrivate true, using view type 17 when the item has a
            // parentCommentId and 16 otherwise.
            49 -> {
                if (data != null) {
                    if (data.getIntExtra("position", -1) >= 0) {
                        val position = data.getIntExtra("position", -1)
                        val postedObj = JSONObject()
                        val addComment = JSONObject()
                        val replyOrCommentObj = JSONObject(
                            commentsAdapter!!.getItemAt(position).toString())
                        replyOrCommentObj.put("isPinnedList", true)
                        replyOrCommentObj.put("isPinnedComment", true)
                        addComment.put("comment", replyOrCommentObj)
                        postedObj.put("addComment", addComment)
                        if (commentsAdapter != null) {
                            processCommentResponse(
                                postedObj.toString(),
                                if (commentsAdapter!!.getItemAt(position)
                                        .optString("parentCommentId", "").isNotEmpty()) 17 else 16,
                                position,
                                true
                            )
                        }
                    }
                    // Shown for any non-null data, including a result without a valid position.
                    UiHelper.showToast(getString(R.string.pinned_msg))
                }
            }
        }
    }
}
