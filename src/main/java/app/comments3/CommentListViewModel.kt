package app.comments3

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.CommentListAdapter
import app.comments2.CommentActionListener
import app.comments2.RepliesSelector
import app.common.Action0
import com.zoho.zohopulse.main.model.CommentsModel
import com.zoho.zohopulse.retrofit.ApiInterface
import com.zoho.zohopulse.volley.AppController
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import streams.ActionHandler

/**
 * The comments of one stream as the comment list (CommentsFragment) shows them: loaded with
 * allComments (or streamPrivateComments) into [topLevelComments] and [allComments], and changed
 * through [apiInterface] (like, delete, best comment). What the screen must show goes to
 * [commentActions]; the load's message goes to [errorState] and the comment count to
 * [pageListener].
 */
class CommentListViewModel(
    val apiInterface: ApiInterface,
    val commentActions: ActionHandler?,
    val streamId: String?,
) : ViewModel() {

    /** Thread view: replies under their comment (AppController.showBadges); sent as isThread. */
    val repliesEnabled = MutableStateFlow(AppController.showBadges)

    /** Newest comments first (AppController.showBanner); sent as isRecent. */
    val newestFirst = MutableStateFlow(AppController.showBanner)

    /** The number of comments of each load. */
    val pageListener = MutableSharedFlow<Int>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /** The last count pageListener gave. */
    var currentPage: Int = 0

    /** The load's message: an error to show, or "" once the comments came. */
    val errorState = MutableSharedFlow<String>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val loadingLiveData = MutableLiveData(false)

    /** The top-level comments, each with its replies. */
    val topLevelComments = MutableLiveData<ArrayList<CommentsModel>>()

    /** Every comment: each top-level comment followed by its replies. */
    val allComments = MutableLiveData<ArrayList<CommentsModel>?>()

    val emptyLiveData = MutableLiveData<Boolean>()

    /** A comment changed in place (liked, marked best): its row is drawn again. */
    val commentUpdates = MutableSharedFlow<CommentsModel>(extraBufferCapacity = 16)

    /** True while a load is running (fed from loadingLiveData through getPendingSelection). */
    var isLoading: Boolean = false
        private set

    fun getPendingSelection(): Flow<Boolean>? = loadingLiveData.asFlow()

    fun setFeatureFlag(loading: Boolean) {
        isLoading = loading
    }

    /** Whether the list is empty after each load. */
    fun getCommentsListener(): Flow<Boolean>? = emptyLiveData.asFlow()

    /**
     * Loads the comments: the private ones, or all with the current thread and order settings.
     * With [showCount] the count given is the number of top-level comments, else the server's.
     */
    fun loadComments(context: Context, isPrivate: Boolean, showCount: Boolean) {
        val id = streamId
        if (id.isNullOrBlank()) return
        loadingLiveData.value = true
        val scopeId = AppController.getInstance().currentScopeId
        val call = if (isPrivate) apiInterface.streamPrivateComments(scopeId, id)
        else apiInterface.allComments(scopeId, id, repliesEnabled.value, newestFirst.value, null, null)
        call.enqueue(FetchCommentsCallback(context.applicationContext, this, showCount))
    }

    /** Likes the comment with [reactionId] (null or -1 takes the like back). */
    fun likeComment(
        reactionId: Int?,
        model: CommentsModel,
        position: Int,
        replyPosition: Int?,
        isPinnedList: Boolean,
        onUpdated: ((Boolean, Int, Int) -> Unit)?,
    ) {
        viewModelScope.launch(LikeErrorHandler(this)) {
            likeCommentCoroutine(reactionId, this@CommentListViewModel, model, position, replyPosition, isPinnedList, onUpdated)
        }
    }

    fun deleteComment(
        model: CommentsModel,
        position: Int,
        replyPosition: Int,
        addedInReplyList: Boolean,
        onUpdated: ((String?, CommentsModel?, Int, ArrayList<Int>, ArrayList<Int>) -> Unit)?,
    ) {
        viewModelScope.launch {
            deleteCommentCoroutine(model, this@CommentListViewModel, position, replyPosition, addedInReplyList, onUpdated)
        }
    }

    /** Marks the comment as the best one, or takes the mark back. */
    fun markBestComment(model: CommentsModel, position: Int, replyPosition: Int) {
        val id = model.id ?: return
        apiInterface.updateBestComment(AppController.getInstance().currentScopeId, streamId ?: model.streamId, id)
            .enqueue(MarkBestCommentCallback(this, model, position, replyPosition))
    }

    fun hideLoading() {
        viewModelScope.launch { hideLoadingCoroutine(this@CommentListViewModel) }
    }

    /**
     * Puts [model] in place of the comment at [position] (or of its reply [replyPosition]) and
     * tells [onUpdated] (isPinnedList, position, replyPosition or -1).
     */
    fun replaceComment(
        model: CommentsModel,
        position: Int,
        replyPosition: Int?,
        isPinnedList: Boolean,
        onUpdated: ((Boolean, Int, Int) -> Unit)?,
    ) {
        val list = topLevelComments.value
        if (list != null) {
            if (replyPosition != null && replyPosition >= 0) {
                val replies = list.getOrNull(position)?.replies
                if (replies != null && replyPosition < replies.size) replies[replyPosition] = model
            } else {
                val index = if (position in list.indices && list[position].id == model.id) position
                else list.indexOfFirst(SameCommentFilter(model))
                if (index >= 0) list[index] = model
            }
        }
        allComments.value?.let { all ->
            val index = all.indexOfFirst(SameCommentFilter(model))
            if (index >= 0) all[index] = model
        }
        commentUpdates.tryEmit(model)
        onUpdated?.invoke(isPinnedList, position, replyPosition ?: -1)
    }

    /**
     * Removes the deleted comment at [position] (or its reply [replyPosition] when
     * [addedInReplyList]) and gives the rows that changed: in the list and in the pinned rows.
     */
    fun computeCommentPositions(
        position: Int,
        replyPosition: Int,
        addedInReplyList: Boolean,
        onComputed: (ArrayList<Int>, ArrayList<Int>) -> Unit,
    ) {
        val list = topLevelComments.value ?: ArrayList()
        val commentIndices = ArrayList<Int>()
        val pinnedIndices = ArrayList<Int>()
        if (addedInReplyList) {
            val parent = list.getOrNull(position)
            val replies = parent?.replies
            if (replies != null && replyPosition in replies.indices) {
                val removed = replies.removeAt(replyPosition)
                parent.replyCount = parent.replyCount?.minus(1)?.coerceAtLeast(0)
                allComments.value?.removeAll(SameCommentFilter(removed))
                commentIndices.add(position)
            }
        } else if (position in list.indices) {
            val removed = list[position]
            val pinnedIndex = list.filter { it.isPinnedComment == true }.indexOfFirst(SameCommentFilter(removed))
            if (pinnedIndex >= 0) pinnedIndices.add(pinnedIndex)
            list.removeAt(position)
            // its replies go with it
            allComments.value?.removeAll(ReplyOrSelfFilter(removed))
            commentIndices.add(position)
        }
        topLevelComments.value = list
        if (allComments.value == null) {
            allComments.value = ArrayList(list.flatMap { listOf(it) + RepliesSelector(it) })
        }
        emptyLiveData.value = allComments.value.isNullOrEmpty()
        onComputed(commentIndices, pinnedIndices)
    }

    /**
     * The best comment changed to [model] (its canMakeAsBestComment already turned): a comment
     * that was the best one before can be made best again. [onUpdated] gets whether the comment is
     * a top-level one, its position and its reply position.
     */
    fun updateBestCommentState(
        isPinnedList: Boolean,
        model: CommentsModel,
        position: Int,
        replyPosition: Int,
        onUpdated: (Boolean, Int, Int) -> Unit,
    ) {
        if (model.canMakeAsBestComment == false) {
            val others = OtherBestCommentFilter(model)
            allComments.value?.filter(others)?.forEach { it.canMakeAsBestComment = true }
            topLevelComments.value?.forEach { comment ->
                if (others(comment)) comment.canMakeAsBestComment = true
                comment.replies?.filter(others)?.forEach { it.canMakeAsBestComment = true }
            }
        }
        val isTopLevel = replyPosition < 0
        replaceComment(model, position, if (isTopLevel) null else replyPosition, isPinnedList, null)
        onUpdated(isTopLevel, position, replyPosition)
    }

    companion object {

        /**
         * Shows [comments] in [view] through a CommentListAdapter (made once per list); [isNested]
         * for a comment's reply list.
         */
        @JvmStatic
        fun bindCommentList(
            view: RecyclerView,
            viewModel: CommentListViewModel?,
            isNested: Boolean,
            comments: ArrayList<*>?,
            listener: CommentActionListener?,
            onAuthorClick: Action0?,
            isPrivate: Boolean,
            threadView: Boolean,
            newestFirst: Boolean,
        ) {
            val rows = ArrayList<CommentsModel>()
            comments?.forEach { if (it is CommentsModel) rows.add(it) }
            val adapter = view.adapter as? CommentListAdapter ?: CommentListAdapter(view.context, rows).also {
                if (view.layoutManager == null) view.layoutManager = LinearLayoutManager(view.context)
                view.adapter = it
            }
            adapter.isNested = isNested
            adapter.threadView = threadView
            adapter.comments = rows
            adapter.notifyDataSetChanged()
        }

        @JvmStatic
        fun bindProgressVisibility(view: ProgressBar, visible: Boolean) {
            view.visibility = if (visible) View.VISIBLE else View.GONE
        }

        /** The list's root shows while there are comments (a null count is not known yet). */
        @JvmStatic
        fun bindCount(view: ConstraintLayout, count: Int?) {
            view.visibility = if (count == null || count > 0) View.VISIBLE else View.GONE
        }
    }
}

/**
 * Where the comment with [commentId] is in [comments]: (-1, its index) for a top-level comment,
 * (its parent's index, its index among the replies) for a reply, (-1, -1) when absent.
 */
internal fun findCommentPositions(comments: ArrayList<CommentsModel>, commentId: String): Pair<Int, Int> {
    comments.forEachIndexed { index, comment ->
        if (comment.id == commentId) return Pair(-1, index)
        val reply = comment.replies?.indexOfFirst { it.id == commentId } ?: -1
        if (reply >= 0) return Pair(index, reply)
    }
    return Pair(-1, -1)
}
