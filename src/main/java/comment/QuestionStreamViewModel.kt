/*
 * Backs a question post's screen. It extends the shared stream view model, mirrors each published
 * stream model into LiveData, and derives per-field flows from successful stream loads for the
 * screen to collect. A refresh flow that replays its last signal is handed to the comment box, so
 * a box built after emitRefresh still gets that signal. The companion helpers style count labels,
 * vote icons, compound drawables and visibility, and are JvmStatic so Java callers reach them as
 * static methods. The event flows are public and mutable, so outside code can both emit into them
 * and collect them.
 */
package comment

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.zohopulse.R
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import com.zoho.zohopulse.main.model.ConnectSingleStreamModel
import com.zoho.zohopulse.retrofit.ApiInterface
import com.zoho.zohopulse.viewutils.CustomTextView
import app.comments2.CommentActionListener
import commentui.CommentBoxModel
import commentui.CommentType
import kotlinx.coroutines.flow.MutableSharedFlow
import android.content.Intent
import app.stream.LoadState
import app.stream.StreamResult
import com.zoho.zohopulse.main.model.ConnectSingleStreamEditorKt
import fragment.CommentFragment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.permission.PermissionManager
import stream.BaseStreamViewModel
import app.util.DisplayUtils
import app.util.AppUtils as LocalizationUtils
import app.util.LogUtils

class QuestionStreamViewModel(
    apiInterface: ApiInterface,
    permissionManager: PermissionManager,
    scopeId: String,
    streamId: String?,
    singleStreamId: String?,
    url: String?,
    showActions: ((List<*>?) -> Unit)?,
    showConfirm: ((Int?, Int?, Int?, Int?, (() -> Unit)?, (() -> Unit)?) -> Unit)?,
    showSnackbar: ((Int?, Int?, Int?, Int?, (() -> Unit)?, Int?, Int?, Int?) -> Unit)?,
    openProfile: ((String, String?) -> Unit)?,
    openViewers: (() -> Unit)?,
    highlightComment: ((String) -> Unit)?,
    refreshComments: (() -> Unit)?,
    stopRefreshing: (() -> Unit)?,
    onRetry: (() -> Unit)?,
    showMessage: ((String?, Int?) -> Unit)?,
    setDeleted: ((Boolean) -> Unit)?,
    showFragment: ((Fragment, FragmentContainerView?, Int?, Int?) -> Unit)?,
    showLikedUsers: ((String) -> Unit)?,
    commentActionListener: CommentActionListener?,
    postType: String?
) : BaseStreamViewModel(
    apiService = apiInterface,
    permissionManager = permissionManager,
    scopeId = scopeId,
    streamId = streamId,
    singleStreamId = singleStreamId,
    url = url,
    showActions = showActions,
    showConfirm = showConfirm,
    showSnackbar = showSnackbar,
    openProfile = openProfile,
    openViewers = openViewers,
    highlightComment = highlightComment,
    refreshComments = refreshComments,
    stopRefreshing = stopRefreshing,
    onRetry = onRetry,
    showMessage = showMessage,
    setDeleted = setDeleted,
    showFragment = showFragment,
    showLikedUsers = showLikedUsers,
    commentActionListener = commentActionListener,
    postType = postType
) {

    // A replay of one keeps the last refresh signal and delivers it to any collector that
    // subscribes later, such as a comment box built after emitRefresh ran.
    private val events: MutableSharedFlow<Unit> = MutableSharedFlow(replay = 1)
    // This read-only view is what leaves the class, through the comment box model and
    // refreshEvents, so only emitRefresh can push refresh signals.
    private val eventFlow: SharedFlow<Unit> = events.asSharedFlow()

    // It starts with an empty model, so observers get a non-null value before the first publish.
    private var streamLiveData = MutableLiveData(ConnectSingleStreamModel())
    fun getStreamLiveData(): MutableLiveData<ConnectSingleStreamModel> = streamLiveData

    // The base class handling runs first, and then the same model is posted to LiveData. postValue
    // can be called off the main thread but coalesces: if two models are published before the main
    // thread runs, observers see only the last one.
    override fun publish(model: ConnectSingleStreamModel) {
        super.publish(model)
        streamLiveData.postValue(model)
    }

    companion object {
        @JvmStatic
        fun applyTextStyle(textview: TextView, selected: Boolean?, count: Int?) {
            if (selected == true) {
                // Passing zero for all four resource ids clears every compound drawable.
                textview.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                textview.setTextColor(
                    ContextCompat.getColor(
                        textview.context,
                        R.color.selected_count_text
                    )
                )
                textview.setPadding(
                    DisplayUtils.dpToPx(
                        textview.context,
                        8
                    ),
                    DisplayUtils.dpToPx(
                        textview.context,
                        4
                    ),
                    DisplayUtils.dpToPx(
                        textview.context,
                        8
                    ),
                    DisplayUtils.dpToPx(
                        textview.context,
                        4
                    )
                )
                textview.text = LocalizationUtils().localizeModuleNames(
                        textview.context,
                        R.string.count_label_plural
                    )

            } else {
                textview.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.count_icon, 0, 0, 0)
                textview.setTextColor(
                    ContextCompat.getColor(
                        textview.context,
                        R.color.count_text
                    )
                )
                textview.setPadding(
                    DisplayUtils.dpToPx(
                        textview.context,
                        8
                    ),
                    DisplayUtils.dpToPx(
                        textview.context,
                        8
                    ),
                    DisplayUtils.dpToPx(
                        textview.context,
                        8
                    ),
                    DisplayUtils.dpToPx(
                        textview.context,
                        8
                    )
                )
                // Only a count of exactly 1 takes the singular label. For example, 1 gives "1 "
                // plus the singular label, while 0 or 5 give the number plus the plural label.
                textview.text = if (count == 1) "$count ${LocalizationUtils().localizeModuleNames (textview.context, R.string.count_label_singular)}" else "$count ${
                    LocalizationUtils().localizeModuleNames(textview.context, R.string.count_label_plural)
                }"
            }
        }

        @JvmStatic
        fun applyVoteTint(
            view: ImageView,
            iconName: String?,
            positiveColor: Boolean?
        ) {
            if (iconName != null) {
                if (positiveColor == true) {
                    view.imageTintList = when (iconName.uppercase()) {
                        "UPVOTE" -> ContextCompat.getColorStateList(
                            view.context,
                            R.color.upvote_tint
                        )
                        else -> null
                    }
                } else {
                    view.imageTintList = when (iconName.uppercase()) {
                        "DOWNVOTE" -> ContextCompat.getColorStateList(
                            view.context,
                            R.color.downvote_tint
                        )
                        else -> null
                    }
                }
            } else {
                // With no icon name, the colour filter is cleared instead. This leaves any tint
                // list set by an earlier call in place.
                view.clearColorFilter()
            }
        }

        @JvmStatic
        fun applyIconDrawables(
            view: CustomTextView,
            showChecked: Boolean,
            checkedIcon: Drawable?,
            unCheckedIcon: Drawable?,
            position: Int?
        ) {
            if (showChecked) {
                view.setCompoundDrawablesWithIntrinsicBounds(
                    if (position == 0) checkedIcon else null,
                    if (position == 1) checkedIcon else null,
                    if (position == 2) checkedIcon else null,
                    if (position == 3) checkedIcon else null
                )
            } else {
                view.setCompoundDrawablesWithIntrinsicBounds(
                    if (position == 0) unCheckedIcon else null,
                    if (position == 1) unCheckedIcon else null,
                    if (position == 2) unCheckedIcon else null,
                    if (position == 3) unCheckedIcon else null
                )
            }
        }

        @JvmStatic
        fun applyVisibility(view: View, annotate: Boolean?) {
            if (annotate == true) {
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.GONE
            }
        }
    }

    // Each call builds a new box model for a top-level, non-private, non-anonymous comment on this
    // question. It wires in the replaying refresh flow, the base class's bookmark handle and a
    // read-only view of the annotation flow, so the box reacts to this view model's events.
    fun createCommentModel(): CommentBoxModel {
        LogUtils.logLong("id_chk", "$streamId---")
        return CommentBoxModel(
            commentType = CommentType.COMMENT,
            allowAttachment = true,
            authorId = authorId,
            attachmentHandle = null,
            mainStreamId = eventFlow,
            postType = postType,
            bookmarkFlow = bookmarkFlowHandle,
            commentStyle = commentStyle,
            settingsStreamId = streamId,
            settingsType = "QUESTION",
            postTitle = title,
            annotation = annotation.asSharedFlow(),
            isReply = false,
            isEditMode = false,
            isPrivate = false,
            isAnonymous = false,
            sessionToken = sessionToken,
        ).apply {
            // The background colour is set on the built model before it is returned.
            backgroundColorRes = R.color.comment_box_background
        }
    }


    fun emitRefresh() {
        // The emit is launched in viewModelScope, so callers need not suspend, and the work ends
        // when the view model is cleared. The signal stays in the replay slot for later
        // subscribers.
        viewModelScope.launch {
            events.emit(Unit)
        }
    }

    // Members the town hall question screen (main/townhall/TownhallQuestionActivity and its
    // collectors) reads. The per-field flows follow the loaded stream; the event flows carry what
    // the screen is asked to show or launch.
    private val loadedStream: Flow<ConnectSingleStreamModel> =
        streamFlow.filterIsInstance<StreamResult.Success>().map { it.data }
    // Each derived flow maps only successful loads, so loading and error results emit nothing
    // here.
    val titleFlow: Flow<String?> = loadedStream.map { it.title }
    val editableContentFlow: Flow<ConnectSingleStreamModel.EditableContent?> =
        loadedStream.map { ConnectSingleStreamEditorKt.toEditableContent(it) }
    // A missing private comment count is shown as 0.
    val privateCommentCountFlow: Flow<Int> = loadedStream.map { it.privateCommentCount ?: 0 }
    val reactionTypeFlow: Flow<String?> = loadedStream.map { it.reactionType }
    val upvoteCountFlow: Flow<Int?> = loadedStream.map { it.upvoteCount }
    val downvoteCountFlow: Flow<Int?> = loadedStream.map { it.downvoteCount }
    val formattedTimeFlow: Flow<String> = loadedStream.map { it.formatedTime ?: "" }
    val canShowMustReadFlow: Flow<Boolean> = loadedStream.map { it.canShowMustRead == true }
    val canShowMustReadSuccessFlow: Flow<Boolean> = loadedStream.map { it.canShowMustReadSuccess == true }
    // The base class's loading boolean becomes Loading or Idle. Eagerly starts collecting at
    // creation, so the value stays current with no collector, and Idle is the value until
    // isLoading first emits.
    val loadState: StateFlow<LoadState> = isLoading
        .map { if (it) LoadState.Loading.INSTANCE else LoadState.Idle.INSTANCE }
        .stateIn(viewModelScope, SharingStarted.Eagerly, LoadState.Idle.INSTANCE)
    val loadingStateFlow: Flow<LoadState> get() = loadState
    val refreshEvents: SharedFlow<Unit> get() = eventFlow
    // extraBufferCapacity of 1 lets one tryEmit succeed while subscribers are busy. With no
    // subscriber at all, values are dropped, because these flows have no replay.
    val statusMessageFlow = MutableSharedFlow<String?>(extraBufferCapacity = 1)
    val toastMessageFlow = MutableSharedFlow<String?>(extraBufferCapacity = 1)
    val popupItemsFlow = MutableSharedFlow<List<Any?>?>(extraBufferCapacity = 1)
    val viewersEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val activityTypeEvents = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val editIntents = MutableSharedFlow<Intent>(extraBufferCapacity = 1)
    val resultIntents = MutableSharedFlow<Intent>(extraBufferCapacity = 1)
    val launchIntents = MutableSharedFlow<Intent>(extraBufferCapacity = 1)

    /** The stream's own url, as the loaded stream reports it (used to share or reopen it). */
    var streamUrl: String? = url
        // The setter is private, so outside code changes the url only through setStreamUrl.
        private set

    fun setStreamUrl(url: String?) {
        streamUrl = url
    }

    /** Answers: the best answer follows the loaded stream. */
    suspend fun loadAnswers() = loadBestComment()

    /** Comments: the comment count follows the loaded stream. */
    suspend fun loadComments() = loadCommentCount()

    /** The private comment count came back from PrivateCommentsActivity. */
    fun lockedState(count: Int) {
        // The cached model is updated only when present, but the LiveData count is posted either
        // way, so observers update even without a model.
        streamModel?.privateCommentCount = count
        privateCommentCount.postValue(count)
    }

    /** The comment list shown inline under the question. */
    fun createInlineCommentFragment(): CommentFragment =
        CommentFragment.newInstance(streamId, CommentFragment.TYPE_COMMENT, scopeId)
}
