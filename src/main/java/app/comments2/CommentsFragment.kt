package app.comments2

import adapter.CommentListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.ResponseCallback2
import app.comments3.CommentListViewModel
import app.databinding.CommentRecyclerviewWithHeaderBinding
import app.decor.ReactionPopup
import app.network3.ApiUrls
import app.network3.ApiClient
import app.res.ResourceIds
import app.stream.ViewModelFactory
import app.util.AppUtils
import app.util.ExceptionLogger
import app.util.UiHelper
import com.zoho.zohopulse.main.model.CommentsModel
import com.zoho.zohopulse.main.model.tasks.UserDetailsMainModel
import com.zoho.zohopulse.retrofit.ApiInterface
import api.result.RetrofitClient
import com.zoho.zohopulse.volley.AppController
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.json.JSONObject
import streams.ActionHandler
import java.net.URLEncoder
import kotlin.jvm.internal.Ref

/**
 * The comments of one stream (CommentListViewModel): the pinned ones over all of them, each with its
 * replies. With commentIsPrivate it lists the stream's private comments. A click on the host's add
 * row (addClicks) asks for a new comment (v2/addComment); the host's filter (filterChangedFlow)
 * reloads with the thread-view and order settings. The counts go to countFlow (private comments)
 * and updatePublicCountFlow, and the list's message (an error, or "" once loaded) to membersFlow.
 * A comment the host names (singleStreamId) is brought into view and highlighted once loaded.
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
    private val membersFlow: MutableSharedFlow<String>? = null,
    private val scrollEndFlow: MutableSharedFlow<Unit>? = null,
    private val isSingleStream: Boolean = false,
    private val isChat: Boolean = false,
    private val showBadges: Boolean = AppController.showBadges,
    private val showBanner: Boolean = AppController.showBanner,
    private val filterChangedFlow: MutableSharedFlow<Unit>? = null,
    private val updatePublicCountFlow: MutableSharedFlow<Int>? = null,
) : Fragment(), CommentListAdapter.OnCommentActionListener, ActionHandler {

    lateinit var binding: CommentRecyclerviewWithHeaderBinding
    lateinit var viewModel: CommentListViewModel

    /** The host's listener: counts, scrolling and the comment brought into view. */
    val callback: CommentActionListener? get() = commentActionListener
    val listType: ReplyType get() = replyType
    val streamKind: String? get() = streamType
    val isPrivateCommentsMode: Boolean get() = commentIsPrivate

    /** The list's message for the host: an error to show, or "" once the comments came. */
    val answerCountListener: MutableSharedFlow<String>? get() = membersFlow

    /** The comment to bring into view after the next load; cleared once it was shown. */
    var selectedCommentId: String? = singleStreamId

    /** New comments can't be added (the stream's comments say so). */
    val isReadOnly: Boolean get() = viewModel.topLevelComments.value?.firstOrNull()?.canComment == false

    /** The rows' own background, given back once a highlighted comment was shown. */
    val backgroundColorRes: Int = android.R.color.transparent

    /** The stream whose comments these are. */
    fun getStreamId(): String? = streamId

    /** A comment just added: brought into view after the reload. */
    private var addedCommentId: String? = null
    private val reloadRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CommentRecyclerviewWithHeaderBinding.inflate(inflater, container, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(inflater.context)
        binding.secondaryRecyclerView.layoutManager = LinearLayoutManager(inflater.context)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val api: ApiInterface = RetrofitClient.getRetrofit().create(ApiInterface::class.java)
        viewModel = ViewModelProvider(this, ViewModelFactory(api, this, streamId)).get(CommentListViewModel::class.java)
        if (!commentIsPrivate) {
            viewModel.repliesEnabled.value = showBadges
            viewModel.newestFirst.value = showBanner
        }
        val scope = viewLifecycleOwner.lifecycleScope
        viewModel.topLevelComments.observe(viewLifecycleOwner) { showComments(it) }
        scope.launch { ToggleFlagObserveCoroutine(viewModel, this@CommentsFragment).invokeWith() }
        scope.launch { SecondToggleFlagObserveCoroutine(viewModel, this@CommentsFragment).invokeWith() }
        scope.launch { StateObserveCoroutine(viewModel).invokeWith() }
        scope.launch { VisibilityObserveCoroutine(viewModel, this@CommentsFragment).invokeWith() }
        scope.launch { TitleCollectJob(viewModel, this@CommentsFragment).invokeSuspendNow() }
        scope.launch { PagesCollectJob(viewModel, this@CommentsFragment).invokeSuspendNow() }
        scope.launch { viewModel.commentUpdates.collect(CommentsCollector(this@CommentsFragment)) }
        scope.launch { reloadRequests.collect(RefreshSink(this@CommentsFragment)) }
        addClicks?.let { flow -> scope.launch { flow.collect(ReloadCollector(this@CommentsFragment)) } }
        scrollEndFlow?.let { flow -> scope.launch { flow.collect(RefreshCollector(this@CommentsFragment)) } }
        filterChangedFlow?.let { flow -> scope.launch { flow.collect(LoadingStateSink(viewModel, this@CommentsFragment)) } }
        reloadComments()
    }

    /** Loads the list and its counts again (pull to refresh, a changed filter). */
    fun reloadBadgeCounts() {
        if (isAdded && ::viewModel.isInitialized) reloadComments()
    }

    /** Loads the comments again. */
    fun reloadComments() {
        viewModel.loadComments(requireContext(), commentIsPrivate, false)
    }

    /** The host scrolled: it is told which comment is now first on screen (not while loading). */
    fun refreshComments() {
        if (!isAdded || viewModel.isLoading) return
        val manager = binding.recyclerView.layoutManager as? LinearLayoutManager ?: return
        callback?.onPositionChanged(manager.findFirstVisibleItemPosition())
    }

    private fun listAdapter(list: RecyclerView): CommentListAdapter? = list.adapter as? CommentListAdapter

    /** The pinned comments over all the comments; the counts go to the host. */
    private fun showComments(comments: ArrayList<CommentsModel>) {
        val pinned = ArrayList(comments.filter { it.isPinnedComment == true })
        CommentListViewModel.bindCommentList(binding.secondaryRecyclerView, viewModel, false, pinned, callback, null,
            commentIsPrivate, viewModel.repliesEnabled.value, viewModel.newestFirst.value)
        CommentListViewModel.bindCommentList(binding.recyclerView, viewModel, false, comments, callback, null,
            commentIsPrivate, viewModel.repliesEnabled.value, viewModel.newestFirst.value)
        listAdapter(binding.secondaryRecyclerView)?.listener = this
        listAdapter(binding.recyclerView)?.listener = this
        if (commentIsPrivate) countFlow?.tryEmit(comments.size) else updatePublicCountFlow?.tryEmit(comments.size)
        callback?.onCommentSelected(null, replyType, comments.size)
        val added = addedCommentId
        if (added != null) {
            addedCommentId = null
            binding.recyclerView.post { scrollToAdded(added) }
        } else if (!selectedCommentId.isNullOrBlank()) {
            binding.recyclerView.post {
                lifecycleScope.launch { ScrollToCommentCoroutine(this@CommentsFragment).invokeWith() }
            }
        }
    }

    /** Brings the comment just added into view and tells the host where it is. */
    private fun scrollToAdded(commentId: String) {
        val comments = viewModel.topLevelComments.value ?: return
        val layoutManager = binding.recyclerView.layoutManager ?: return
        val (position, itemIndex) = app.comments3.findCommentPositions(comments, commentId)
        if (itemIndex < 0) return
        val model = if (position >= 0) comments[position].replies?.getOrNull(itemIndex) else comments.getOrNull(itemIndex)
        model ?: return
        val offset = Ref.FloatRef()
        ScrollOffsetCalculator(layoutManager.findViewByPosition(if (position >= 0) position else itemIndex), this,
            offset, position, itemIndex, layoutManager).invoke()
        lifecycleScope.launch { ScrollToCommentJob(this@CommentsFragment, position, itemIndex, model, offset).invokeSuspendNow() }
    }

    /** A comment changed in place: its row (or the row of the comment it replies to) is drawn again. */
    fun updateComment(model: CommentsModel) {
        for (list in arrayOf(binding.recyclerView, binding.secondaryRecyclerView)) {
            val adapter = listAdapter(list) ?: continue
            val comments = adapter.comments ?: continue
            val index = comments.indexOfFirst { it.id == model.id }
            if (index >= 0) {
                comments[index] = model
                adapter.notifyItemChanged(index)
            } else {
                comments.forEachIndexed { i, comment ->
                    if (comment.replies?.any { it.id == model.id } == true) adapter.notifyItemChanged(i)
                }
            }
        }
    }

    /** The rows from [start] to [end] changed (a comment was removed above them). */
    fun updateRange(start: Int, end: Int) {
        val adapter = listAdapter(binding.recyclerView) ?: return
        if (start in 0..end) adapter.notifyItemRangeChanged(start, end - start + 1)
    }

    /** The list shows only while it has comments; the host is told. */
    fun applyVisibility(isEmpty: Boolean) {
        binding.recyclerView.visibility = if (isEmpty) View.GONE else View.VISIBLE
        callback?.onVisibilityChanged(!isEmpty)
    }

    /** Asks for a comment, or a reply to [comment], and sends it to [streamId]. */
    fun onReplyRequested(comment: CommentsModel?, streamId: String?) {
        val context = context ?: return
        if (streamId.isNullOrBlank()) return
        val input = EditText(context)
        AlertDialog.Builder(context)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> sendComment(input.text.toString().trim(), comment, streamId) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    private fun sendComment(text: String, parent: CommentsModel?, streamId: String) {
        if (text.isEmpty()) return
        val params = Bundle()
        params.putString("scopeID", AppController.getInstance().currentScopeId)
        params.putString("streamId", streamId)
        if (!manualId.isNullOrBlank()) params.putString("manualId", manualId)
        params.putString("comment", URLEncoder.encode(text, "UTF-8"))
        if (parent?.id != null) params.putString("parentCommentId", parent.parentCommentId.takeUnless { it.isNullOrBlank() } ?: parent.id)
        if (commentIsPrivate) params.putString("isPrivate", "true")
        ApiClient().requestWithTag(AppController.getInstance(), "addComment", ApiUrls.instance.addCommentV2Url(params), object : ResponseCallback2 {
            override fun onSuccess(response: JSONObject?) {
                val body = response?.optJSONObject("addComment") ?: response
                addedCommentId = body?.optJSONObject("comment")?.optString("id")?.takeIf { it.isNotEmpty() }
                reloadRequests.tryEmit(Unit)
            }
        })
    }

    /** What a row asked: like, vote, react, reply, or the options of a long press. */
    override fun onCommentAction(position: Int, parentPosition: Int, model: CommentsModel, action: CommentAction, isNested: Boolean, value: Int?) {
        // A reply's position is its place under the comment at parentPosition.
        val top = if (isNested) parentPosition else position
        val reply = if (isNested) position else -1
        when (action) {
            CommentAction.LIKE -> like(0, model, top, reply)
            CommentAction.UNLIKE -> like(-1, model, top, reply)
            CommentAction.REACTION_CLICKED -> like(ReactionPopup.reactionIndexForName(model.reactionType), model, top, reply)
            CommentAction.UPVOTE -> like(if (model.likeType == "UPVOTE") -1 else 7, model, top, reply)
            CommentAction.DOWNVOTE -> like(if (model.likeType == "DOWNVOTE") -1 else 8, model, top, reply)
            CommentAction.REPLY -> onReplyRequested(model, streamId)
            CommentAction.DELETE -> deleteComment(model, top, reply, isNested)
            CommentAction.BEST_COMMENT -> viewModel.markBestComment(model, top, reply)
            CommentAction.SCROLL_BY -> callback?.onSwipeProgress((value ?: 0).toFloat())
            CommentAction.REACTION_START -> callback?.onVisibilityChanged(false)
            CommentAction.REACTION_CANCELLED -> callback?.onVisibilityChanged(true)
            else -> Unit
        }
    }

    private fun like(reactionId: Int, model: CommentsModel, top: Int, reply: Int) {
        viewModel.likeComment(reactionId, model, top, if (reply >= 0) reply else null, false, null)
    }

    private fun deleteComment(model: CommentsModel, top: Int, reply: Int, isNested: Boolean) {
        viewModel.deleteComment(model, top, reply, isNested) { reason, deleted, messageId, commentIndices, _ ->
            if (deleted == null) {
                UiHelper.showShortToast(reason ?: AppUtils().localizeModuleNames(context ?: return@deleteComment, messageId))
                return@deleteComment
            }
            val last = (listAdapter(binding.recyclerView)?.itemCount ?: 0) - 1
            commentIndices.forEach { ItemRangeChangeHandler(this).invoke(it, last) }
            callback?.onCommentDeleted(deleted)
        }
    }

    override fun showError(messageId: Int) {
        val context = context ?: return
        UiHelper.showShortToast(AppUtils().localizeModuleNames(context, messageId))
    }

    /** The best comment changed: the list goes back to its top, where the host shows it. */
    override fun onBestCommentChanged(isTopLevel: Boolean, position: Int, replyPosition: Int, previousPosition: Int) {
        if (!isAdded) return
        if (isTopLevel) ScrollToPositionHandler(this).invoke(-1, position)
        else ScrollToPositionHandler(this).invoke(position, replyPosition)
    }
}
