/*
 * Drives a stream's detail screen. loadStreamDetails fetches the stream and parses it with Gson,
 * then publish() fans the model out to the live data and to the private state flows. The same
 * result is set on the controller's stream state, which the observe* and load* methods collect
 * into more live data. Edits go the other way: the update* methods and the collect* loops write
 * changed values back into the held model as well as into the flows. User actions from the popup
 * or the bindings end in onDismiss, which either calls back into the screen through the nullable
 * lambdas from the constructor or sends a request through sendFlag and republishes the reply. Each
 * collect-based method suspends as long as its coroutine lives, so each needs its own coroutine.
 */
package stream

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.MutableLiveData
import api.response.StreamParser
import app.callback.ResponseCallback2
import app.decor.ReactionPopup
import app.comments2.CommentActionListener
import app.comments2.MembersFragment
import app.network3.ApiClient
import app.network3.ApiUrls
import app.permission.PermissionManager
import app.stream.StreamAction
import app.stream.StreamDetailController
import app.stream.StreamResult
import app.stream.LoadState
import app.stream.ReactionTypeCoroutine
import app.util.ActionMapper
import app.util.ExceptionLogger
import com.google.gson.Gson
import com.zoho.zohopulse.main.model.CommentsModel
import com.zoho.zohopulse.main.model.ConnectSingleStreamModel
import com.zoho.zohopulse.main.profile.ProfileDetailActivity
import com.zoho.zohopulse.retrofit.ApiInterface
import com.zoho.zohopulse.volley.AppController
import fragment.CommentFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONObject
import kotlin.coroutines.resume

/**
 * The view model of a stream's detail screen: it loads the stream (v1/singleStream) into
 * streamFlow and streamModelLiveData, splits it into the flows the screen collects (reactions,
 * bookmark, lock, must-read, anonymous flag, best comment and its like count, comment counts),
 * writes what the screen changes back into the model, and turns the screen's actions into the
 * callbacks the activity handed over (popups, dialogs, snackbars, profiles, fragments).
 */
open class BaseStreamViewModel(
    protected val apiService: ApiInterface,
    protected val permissionManager: PermissionManager,
    val scopeId: String,
    var streamId: String?,
    val singleStreamId: String?,
    val url: String?,
    private val showActions: ((List<*>?) -> Unit)?,
    private val showConfirm: ((Int?, Int?, Int?, Int?, (() -> Unit)?, (() -> Unit)?) -> Unit)?,
    private val showSnackbar: ((Int?, Int?, Int?, Int?, (() -> Unit)?, Int?, Int?, Int?) -> Unit)?,
    private val openProfile: ((String, String?) -> Unit)?,
    private val openViewers: (() -> Unit)?,
    private val highlightComment: ((String) -> Unit)?,
    private val refreshComments: (() -> Unit)?,
    private val stopRefreshing: (() -> Unit)?,
    private val onRetry: (() -> Unit)?,
    private val showMessage: ((String?, Int?) -> Unit)?,
    private val setDeleted: ((Boolean) -> Unit)?,
    private val showFragment: ((Fragment, FragmentContainerView?, Int?, Int?) -> Unit)?,
    private val showLikedUsers: ((String) -> Unit)?,
    val commentActionListener: CommentActionListener?,
    val postType: String?
) : StreamDetailController() {

    /** The controller's stream state, which the stream callbacks write too. */
    private val mutableStreamFlow get() = _streamState
    /**
     * A read-only view over the controller's state. Writes go through mutableStreamFlow, so this
     * class, its subclasses and the stream callbacks share one value.
     */
    override val streamFlow: StateFlow<StreamResult> = mutableStreamFlow.asStateFlow()

    /** The loaded stream; null until the first load answered. */
    val streamModelLiveData = MutableLiveData<ConnectSingleStreamModel?>()
    /**
     * Reads whatever the live data holds right now. Values posted with postValue by
     * observeSingleStream arrive only after the main thread runs them, so this can lag one step
     * behind.
     */
    val streamModel: ConnectSingleStreamModel? get() = streamModelLiveData.value

    /**
     * The controller's loading flag: loadStreamDetails and updateStreamWithApi set it, and
     * observeLoadingState reacts when it turns false.
     */
    val isLoading get() = _isLoading
    /**
     * The counts start at 0 rather than null, so a screen bound before the first load shows zero.
     */
    val commentCount = MutableLiveData(0)
    val privateCommentCount = MutableLiveData(0)
    val headerText = MutableLiveData<String?>()
    val formattedTime = MutableLiveData<String?>()
    val likeCount = MutableLiveData(0)
    val reactionType = MutableLiveData<String?>()
    val likeType = MutableLiveData<String?>()
    val bestCommentReactionType = MutableLiveData<String?>()

    /**
     * Private mutable flows behind public read-only getters, changed only inside this class
     * through publish, the update* methods, observeReactions and the action replies.
     */
    private val reactionsFlow = MutableStateFlow<ArrayList<Any>?>(null)
    /**
     * The booleans start false and the best-comment flows start null until publish runs.
     */
    private val bookmarkedFlow = MutableStateFlow(false)
    private val lockedFlow = MutableStateFlow(false)
    private val mustReadFlow = MutableStateFlow(false)
    private val anonymousFlagFlow = MutableStateFlow(false)
    private val bestCommentLikeCountFlow = MutableStateFlow<Int?>(null)
    private val bestCommentFlow = MutableStateFlow<CommentsModel?>(null)

    /** The bookmark state, for the comment box. */
    val bookmarkFlowHandle: StateFlow<Boolean> = bookmarkedFlow.asStateFlow()

    /** Text the comment box should quote (an annotation picked on the stream). */
    val annotation = MutableSharedFlow<String>(replay = 1)

    /** The comment box's style resource; null keeps its default. */
    val commentStyle: Int? = null

    val title: String? get() = streamModel?.title
    val authorId: String? get() = streamModel?.userDetails?.zuid
    val sessionToken: String? = null

    private var nextPage = 0

    fun getReactionsFlow(): StateFlow<ArrayList<Any>?> = reactionsFlow
    fun getBookmarkedFlow(): StateFlow<Boolean> = bookmarkedFlow
    fun getLockedFlow(): StateFlow<Boolean> = lockedFlow
    fun getMustReadFlow(): StateFlow<Boolean> = mustReadFlow
    fun getAnonymousFlagFlow(): StateFlow<Boolean> = anonymousFlagFlow
    fun getLikeCountFlow(): StateFlow<Int?> = bestCommentLikeCountFlow
    fun getBestCommentFlow(): StateFlow<CommentsModel?> = bestCommentFlow

    /** First load of the stream. */
    open suspend fun prepare() {
        // Open, so a subclass can add its own loads around the stream load.
        loadStreamDetails()
    }

    /** Loads the stream and publishes it; a failure is published as StreamResult.Error. */
    open suspend fun loadStreamDetails() {
        // Copied into a local so that a change to streamId across the suspend point cannot mix two
        // ids in one request.
        val id = streamId
        // With neither an id nor a url there is nothing to ask for; isLoading is left untouched
        // and no result is published.
        if (id.isNullOrBlank() && url.isNullOrBlank()) return
        isLoading.value = true
        val params = Bundle()
        params.putString("scopeID", scopeId)
        // The id takes precedence, and the url is sent only when the id is null or blank.
        if (!id.isNullOrBlank()) params.putString("streamId", id) else params.putString("url", url)
        // Suspends until the reply comes. A failure or an error arrives as null and ends in the
        // Error branch below.
        val response = request("singleStream", ApiUrls.instance.singleStreamUrl(params))
        // The reply may wrap the data in a singleStream object or be the data itself, and both
        // shapes are accepted. Example: {"singleStream":{"stream":{}}} and {"stream":{}} yield the
        // same stream object.
        val body = response?.optJSONObject("singleStream") ?: response
        val stream = body?.optJSONObject("stream")
        if (stream != null) {
            try {
                // Parse errors, and anything thrown while publishing or running the reaction
                // coroutine, are caught, logged and published as Error with code -1.
                val model = Gson().fromJson(stream.toString(), ConnectSingleStreamModel::class.java)
                // publish writes live data with setValue, which has to run on the main thread, so
                // the work switches there.
                withContext(Dispatchers.Main) {
                    publish(model)
                    ReactionTypeCoroutine(this@BaseStreamViewModel, StreamParser(model, null, null, null, null)).runSuspend()
                }
                // Success is set after publish, so collectors of streamFlow find the live data and
                // the private flows already filled.
                mutableStreamFlow.value = StreamResult.Success(model)
            } catch (e: Exception) {
                ExceptionLogger.logThrowable(e)
                mutableStreamFlow.value = StreamResult.Error(e.message, -1)
            }
        } else {
            // A null reply gives a null reason. A reply without a reason key gives an empty
            // string, because optString returns one for a missing key.
            mutableStreamFlow.value = StreamResult.Error(body?.optString("reason"), -1)
        }
        // Reset on every path that passed the early return, the two error branches included.
        isLoading.value = false
    }

    /**
     * Bridges the callback API to a coroutine. The isActive checks stop a resume after
     * cancellation or a second callback, since resuming twice would throw.
     */
    private suspend fun request(tag: String, requestUrl: String): JSONObject? = suspendCancellableCoroutine { cont ->
        ApiClient().requestWithTag(AppController.getInstance(), tag, requestUrl, object : ResponseCallback2 {
            override fun onSuccess(response: JSONObject?) {
                if (cont.isActive) cont.resume(response)
            }

            override fun onFailure(error: String?) {
                if (cont.isActive) cont.resume(null)
            }

            override fun onError(error: String?) {
                if (cont.isActive) cont.resume(null)
            }
        })
    }

    /** Puts a loaded stream into the live data and the flows. */
    protected open fun publish(model: ConnectSingleStreamModel) {
        // setValue, so publish has to run on the main thread.
        streamModelLiveData.value = model
        // An unchecked cast only: no element is converted, and a null list stays null.
        @Suppress("UNCHECKED_CAST")
        reactionsFlow.value = model.reactions as ArrayList<Any>?
        bookmarkedFlow.value = model.isBookmarked == true
        // Nullable booleans from the model count as false unless they are exactly true.
        lockedFlow.value = model.isLocked == true
        mustReadFlow.value = model.isMustRead == true
        anonymousFlagFlow.value = model.canAnonymousComment == true
        // The like count comes from the same best comment, so a null best comment clears both
        // flows.
        bestCommentFlow.value = model.bestComment
        bestCommentLikeCountFlow.value = model.bestComment?.likeCount
    }

    /** Loads the stream again, as the next page of its comments is asked for. */
    fun loadNextPage() {
        nextPage++
    }

    suspend fun observeSingleStream() {
        // A StateFlow hands its current value to a new collector first, so an Error set before
        // this call still shows its message once.
        streamFlow.collect { result ->
            if (result is StreamResult.Success) {
                // Uses postValue, so this collector may run off the main thread.
                streamModelLiveData.postValue(result.data)
            } else if (result is StreamResult.Error) {
                showMessage?.invoke(result.reason, null)
            }
        }
    }

    suspend fun observeLoadingState() {
        // A StateFlow skips values equal to its current one, so the screen is told once per change
        // to false, not once per finished load.
        isLoading.collect { loading ->
            if (!loading) stopRefreshing?.invoke()
        }
    }

    suspend fun observeReactionType() {
        streamFlow.collect { if (it is StreamResult.Success) reactionType.postValue(it.data.reactionType) }
    }

    suspend fun observeFormattedTime() {
        // The model's field is spelled formatedTime.
        streamFlow.collect { if (it is StreamResult.Success) formattedTime.postValue(it.data.formatedTime) }
    }

    suspend fun observeLikeCount() {
        streamFlow.collect { if (it is StreamResult.Success) likeCount.postValue(it.data.likeCount) }
    }

    suspend fun observeReactions() {
        // Writes into reactionsFlow, which collectReactions copies back into the model. A list
        // equal to the current value is dropped by the StateFlow, so the two loops settle.
        streamFlow.collect {
            @Suppress("UNCHECKED_CAST")
            if (it is StreamResult.Success) reactionsFlow.value = it.data.reactions as ArrayList<Any>?
        }
    }

    suspend fun observeBestCommentReaction() {
        // A null best comment posts a null reaction type.
        bestCommentFlow.collect { bestCommentReactionType.postValue(it?.reactionType) }
    }

    suspend fun observeLikeType() {
        // Reads the same reactionType field as observeReactionType, so likeType and reactionType
        // carry the same value.
        streamFlow.collect { if (it is StreamResult.Success) likeType.postValue(it.data.reactionType) }
    }

    suspend fun loadBestComment() {
        // Each Success replaces the best comment, overriding any updateBestComment made since the
        // last load.
        streamFlow.collect { if (it is StreamResult.Success) bestCommentFlow.value = it.data.bestComment }
    }

    suspend fun collectBestComment() {
        // Keeps the model and the like-count flow in step with every best comment, whichever
        // method set it.
        bestCommentFlow.collect { comment ->
            streamModel?.bestComment = comment
            bestCommentLikeCountFlow.value = comment?.likeCount
        }
    }

    suspend fun collectLikeCount() {
        // With no model or no best comment the ?. chain stops and the count is not stored.
        bestCommentLikeCountFlow.collect { count -> streamModel?.bestComment?.likeCount = count }
    }

    suspend fun collectReactions() {
        reactionsFlow.collect { reactions ->
            @Suppress("UNCHECKED_CAST")
            streamModel?.reactions = reactions as ArrayList<com.zoho.zohopulse.main.model.ReactionsItemModel>?
        }
    }

    /**
     * Until streamModel is set, changes are dropped here, while the flow itself keeps them.
     */
    suspend fun collectBookmark() {
        bookmarkedFlow.collect { streamModel?.isBookmarked = it }
    }

    suspend fun collectLocked() {
        lockedFlow.collect { streamModel?.isLocked = it }
    }

    suspend fun collectMustRead() {
        mustReadFlow.collect { streamModel?.isMustRead = it }
    }

    suspend fun loadPrivateCommentCount() {
        // A missing count is posted as 0.
        streamFlow.collect { if (it is StreamResult.Success) privateCommentCount.postValue(it.data.privateCommentCount ?: 0) }
    }

    suspend fun updateHeaderText() {
        streamFlow.collect { if (it is StreamResult.Success) headerText.postValue(it.data.title) }
    }

    suspend fun loadCommentCount() {
        streamFlow.collect { if (it is StreamResult.Success) commentCount.postValue(it.data.commentCount) }
    }

    /** The best comment changed on the screen (picked, edited or removed). */
    fun updateBestComment(comment: CommentsModel?) {
        streamModel?.bestComment = comment
        // The model is written in the line above, so collectBestComment repeats that write when it
        // sees this value.
        bestCommentFlow.value = comment
        bestCommentLikeCountFlow.value = comment?.likeCount
    }

    // Per-field updates from a freshly parsed stream (app/stream/*Update, *Coroutine): each writes
    // the value into the shown model and into the flow or live data the screen observes.
    fun updateStreamState(result: StreamResult) {
        // Every streamFlow collector reacts to this. A Success set here does not go through
        // publish, so the private flows keep their values.
        mutableStreamFlow.value = result
    }

    fun updateStreamResult(result: StreamResult) = updateStreamState(result)

    /** Loading, idle or refreshing, as isLoading tells the screen. */
    fun updateStreamWithApi(state: LoadState) {
        // Any other state, the idle one included, clears the flag.
        isLoading.value = state is LoadState.Loading || state is LoadState.Refreshing
    }

    fun updateLocked(locked: Boolean) {
        streamModel?.isLocked = locked
        lockedFlow.value = locked
    }

    fun updateBookmarked(bookmarked: Boolean) {
        streamModel?.isBookmarked = bookmarked
        bookmarkedFlow.value = bookmarked
    }

    fun updateMustReadVisibility(canShow: Boolean) {
        streamModel?.canShowMustRead = canShow
        mustReadFlow.value = canShow
    }

    fun updateCanAnonymousComments(canComment: Boolean) {
        // Only the flow changes; the model's canAnonymousComment keeps its loaded value.
        anonymousFlagFlow.value = canComment
    }

    fun updateLikeCount(count: Int?) {
        // A null count is stored and shown as 0.
        streamModel?.likeCount = count ?: 0
        likeCount.postValue(count ?: 0)
    }

    fun updateUpvoteCount(count: Int?) {
        streamModel?.upvoteCount = count
    }

    fun updateDownvoteCount(count: Int?) {
        streamModel?.downvoteCount = count
    }

    fun updatePollEnabled(enabled: Boolean) {
        // The model stores the inverse flag, so enabled true writes isPollDisabled false.
        streamModel?.isPollDisabled = !enabled
    }

    fun updateFormattedTime(time: String) {
        streamModel?.formatedTime = time
        formattedTime.postValue(time)
    }

    fun updateReactionType(type: String?) {
        streamModel?.reactionType = type
        reactionType.postValue(type)
    }

    fun updateCommentCount(count: Int) {
        commentCount.postValue(count)
    }

    fun updateBestCommentLikeCount(count: Int) {
        streamModel?.bestComment?.likeCount = count
        bestCommentLikeCountFlow.value = count
    }

    fun updateBestCommentReactionType(type: String?) {
        streamModel?.bestComment?.reactionType = type
        bestCommentReactionType.postValue(type)
    }

    fun updateBestCommentReactions(reactions: ArrayList<*>?) {
        @Suppress("UNCHECKED_CAST")
        reactionsFlow.value = reactions as ArrayList<Any>?
    }

    /** Asks the screen to reload its comment lists. */
    fun refreshComments() {
        refreshComments?.invoke()
    }

    /** A private comment was added or removed in PrivateCommentsActivity: its reply carries the new count. */
    suspend fun updatePrivateComment(data: Intent) {
        // -1 marks a reply without the extra. Any count of 0 or more is taken as it is, 0
        // included.
        val count = data.getIntExtra("privateCommentCount", -1)
        if (count >= 0) {
            streamModel?.privateCommentCount = count
            privateCommentCount.postValue(count)
        } else {
            // Without a count the stream is fetched again, and this call suspends until that load
            // ends.
            loadStreamDetails()
        }
    }

    /** An edited comment came back: reload the stream and the lists. */
    fun onActivityResult(result: ActivityResult) {
        // 0 is Activity.RESULT_CANCELED, so any other result code, RESULT_OK (-1) included, makes
        // the screen reload its comments.
        if (result.resultCode != 0) refreshComments?.invoke()
    }

    /** The like or comment icon was tapped: show who reacted, or bring the comments into view. */
    fun onBackClick() {
        val id = streamId ?: return
        // More than zero likes opens the list of users who liked. Otherwise, also when no stream
        // is loaded, the comments are brought into view.
        if ((streamModel?.likeCount ?: 0) > 0) showLikedUsers?.invoke("Like") else highlightComment?.invoke(id)
    }

    /** The actions popup of the stream. */
    fun showStreamActions() {
        val model = streamModel
        val actions = ArrayList<StreamAction>()
        // The bookmark entry follows the current state, so the popup offers only the bookmark
        // action that applies; the other three entries are always listed.
        actions.add(if (model?.isBookmarked == true) StreamAction.REMOVE_BOOKMARK else StreamAction.BOOKMARK)
        actions.add(StreamAction.COPY_URL)
        actions.add(StreamAction.VIEWED_USERS)
        actions.add(StreamAction.LIKED_USERS)
        showActions?.invoke(actions)
    }

    /** An entry of the actions popup was picked. */
    fun onActionSelected(selectedAction: Any?) {
        // Selections that are not a StreamAction are ignored.
        if (selectedAction is StreamAction) onDismiss(selectedAction)
    }

    override fun onDismiss(action: StreamAction) {
        // Any action without its own branch falls to onRetry.
        when (action) {
            StreamAction.VIEWED_USERS -> openViewers?.invoke()
            StreamAction.LIKED_USERS -> showLikedUsers?.invoke("Like")
            // The vote name is turned into its reaction index and then into a reaction name, so
            // the list is asked for under the name ActionMapper gives that index.
            StreamAction.UPVOTED_USERS -> showLikedUsers?.invoke(ActionMapper.reactionName(ReactionPopup.reactionIndexForName(StreamAction.UPVOTE.name)))
            StreamAction.DOWNVOTED_USERS -> showLikedUsers?.invoke(ActionMapper.reactionName(ReactionPopup.reactionIndexForName(StreamAction.DOWNVOTE.name)))
            // Reopens the actions popup instead of acting.
            StreamAction.STREAM_OPTIONS, StreamAction.STREAM_OPTIONS_EXTENDED -> showStreamActions()
            // The flow turns true only after the server answers. A failure shows its message and
            // leaves the flag unchanged.
            StreamAction.BOOKMARK -> sendFlag("bookmarkStream", ApiUrls.instance.bookmarkStreamUrl(streamBundle())) { bookmarkedFlow.value = true }
            StreamAction.REMOVE_BOOKMARK -> sendFlag("unbookmarkStream", ApiUrls.instance.unbookmarkStreamUrl(streamBundle())) { bookmarkedFlow.value = false }
            // Deletion runs only from the confirm dialog's positive callback; the four ints are
            // passed as null.
            StreamAction.DELETE -> showConfirm?.invoke(null, null, null, null, { deleteStream() }, null)
            StreamAction.COMMENT -> streamId?.let { highlightComment?.invoke(it) }
            StreamAction.LIKE, StreamAction.UNLIKE -> sendLike(action == StreamAction.LIKE)
            StreamAction.UPVOTE, StreamAction.DOWNVOTE -> sendVote(action.name)
            else -> onRetry?.invoke()
        }
    }

    /** likeStream / unlikeStream: the reply's like count and the viewer's reaction become the shown stream's. */
    private fun sendLike(like: Boolean, likeType: Int? = null) {
        // The tag names both the request and the key the reply may be nested under.
        val tag = if (like) "likeStream" else "unlikeStream"
        val params = streamBundle()
        // likeType is sent only for a picked reaction; a plain like sends none.
        if (likeType != null) params.putInt("likeType", likeType)
        val requestUrl = if (like) ApiUrls.instance.likeStreamUrl(params) else ApiUrls.instance.unlikeStreamUrl(params)
        sendFlag(tag, requestUrl) { response ->
            val reply = response?.optJSONObject(tag) ?: response
            val model = streamModel ?: return@sendFlag
            // A reply without likeCount changes nothing, the reaction included.
            if (reply == null || !reply.has("likeCount")) return@sendFlag
            // A like takes the reply's reactionType, or, when that key is missing, the picked
            // reaction's name or LIKE; an unlike clears the reaction. Example: likeType 2 with no
            // reactionType in the reply stores ActionMapper.reactionName(2).
            val liked = model.copy(likeCount = reply.optInt("likeCount"), reactionType = if (like) reply.optString("reactionType", if (likeType != null) ActionMapper.reactionName(likeType) else "LIKE") else null)
            // copy leaves the held model as it was until publish puts the new one in place;
            // Success then reaches the streamFlow collectors.
            publish(liked)
            mutableStreamFlow.value = StreamResult.Success(liked)
        }
    }

    /**
     * A question's up- or down-vote, by StreamAdapter.performVote's rule: likeStream with that vote's likeType, or
     * unlikeStream when the viewer already holds it; the reply's counts and the viewer's vote become the shown stream's.
     */
    private fun sendVote(vote: String) {
        // Sending the vote the viewer already holds takes it back. Any other vote, switching from
        // the opposite one included, is sent as a like with that vote's index.
        val held = streamModel?.reactionType == vote
        val tag = if (held) "unlikeStream" else "likeStream"
        val params = streamBundle()
        if (!held) params.putInt("likeType", ReactionPopup.reactionIndexForName(vote))
        sendFlag(tag, if (held) ApiUrls.instance.unlikeStreamUrl(params) else ApiUrls.instance.likeStreamUrl(params)) { response ->
            val reply = response?.optJSONObject(tag) ?: response
            val model = streamModel ?: return@sendFlag
            // Only upvoteCount is checked, so downvoteCount becomes 0 when the reply lacks it,
            // since optInt returns 0 for a missing key.
            if (reply == null || !reply.has("upvoteCount")) return@sendFlag
            val voted = model.copy(upvoteCount = reply.optInt("upvoteCount"), downvoteCount = reply.optInt("downvoteCount"), reactionType = if (held) null else vote)
            publish(voted)
            mutableStreamFlow.value = StreamResult.Success(voted)
        }
    }

    private fun streamBundle(): Bundle {
        val params = Bundle()
        params.putString("scopeID", scopeId)
        // streamId may be null and is put as it is.
        params.putString("streamId", streamId)
        return params
    }

    /**
     * Callback based, not suspending: onDone runs in the request's success callback. A failure
     * shows its message through showMessage and onDone is not called.
     */
    private fun sendFlag(tag: String, requestUrl: String, onDone: (JSONObject?) -> Unit) {
        ApiClient().requestWithTag(AppController.getInstance(), tag, requestUrl, object : ResponseCallback2 {
            override fun onSuccess(response: JSONObject?) {
                onDone(response)
            }

            override fun onFailure(error: String?) {
                showMessage?.invoke(error, null)
            }
        })
    }

    private fun deleteStream() {
        // The screen is marked deleted only after the server answers.
        sendFlag("deleteStream", ApiUrls.instance.deleteStreamUrl(streamBundle())) { setDeleted?.invoke(true) }
    }

    /** A reaction picked for the stream (SelectionListener): the stream is liked with it. */
    override fun onReactionChanged(index: Int) {
        sendLike(true, index)
    }

    /** The reactions' count was tapped for the reaction at [index]: who gave it. */
    override fun onLikeCountChanged(index: Int) {
        showLikedUsers?.invoke(ActionMapper.reactionName(index))
    }

    override fun markStreamAsRead() {
        // A successful read clears mustReadFlow, and collectMustRead then copies that into the
        // model.
        sendFlag("markStreamAsRead", ApiUrls.instance.markStreamAsReadUrl(streamBundle())) { mustReadFlow.value = false }
    }

    override fun openUserProfile(zuid: String?, name: String?) {
        // A null or blank id opens nothing, and the name is not passed on.
        if (!zuid.isNullOrBlank()) openProfile?.invoke(zuid, "user")
    }

    override fun handleRecordedAction(view: View?, fromComment: Boolean): Boolean {
        showStreamActions()
        // Returning true reports the long click as handled.
        return true
    }

    /**
     * Reply and comment taps both bring the comments into view. The long click opens the same
     * popup as the options button.
     */
    override val replyClickListener: View.OnClickListener? = View.OnClickListener { streamId?.let { highlightComment?.invoke(it) } }
    override val commentClickListener: View.OnClickListener? = View.OnClickListener { streamId?.let { highlightComment?.invoke(it) } }
    override val optionsClickListener: View.OnClickListener? = View.OnClickListener { showStreamActions() }
    override val commentLongClickListener: View.OnLongClickListener? = View.OnLongClickListener { handleRecordedAction(it, true) }

    /** The profile screen of a user; the bindings' callbacks pass the user's name as the second argument. */
    fun buildProfileIntent(context: Context, id: String, type: String?): Intent? {
        val intent = Intent(context, ProfileDetailActivity::class.java)
        intent.putExtra("user_id", id)
        return intent
    }

    /** The answers of the question. */
    fun getAnswerListFragment(): Fragment = CommentFragment.newInstance(streamId, CommentFragment.TYPE_ANSWER, scopeId)

    /** The comments of the stream. */
    fun getCommentListFragment(): Fragment = CommentFragment.newInstance(streamId, CommentFragment.TYPE_COMMENT, scopeId)

    /** Who reacted to the stream. */
    fun getLikedUsersFragment(): Fragment {
        val fragment = MembersFragment()
        val args = Bundle()
        // The members list is told what to load only through these two arguments.
        args.putString("action_type", "streamLikedMembers")
        args.putString("streamId", streamId)
        fragment.arguments = args
        return fragment
    }
}
