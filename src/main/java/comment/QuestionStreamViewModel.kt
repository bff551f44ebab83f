package comment

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zoho.zohopulse.R
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function6
import kotlin.jvm.functions.Function8
import com.zoho.zohopulse.main.model.ConnectSingleStreamModel
import com.zoho.zohopulse.retrofit.ApiInterface
import com.zoho.zohopulse.viewutils.CustomTextView
import app.comments2.CommentActionListener
import commentui.CommentBoxModel
import commentui.CommentType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import permissions.PermissionManager
import stream.BaseStreamViewModel
import app.util.DisplayUtils
import utils.LocalizationUtils
import app.util.LogUtils

class QuestionStreamViewModel(
    apiInterface: ApiInterface,
    permissionManager: PermissionManager,
    scopeId: String,
    streamId: String?,
    postType: String?,
    title: String?,
    onItemClick: Function2?,
    itemListener: Function8?,
    streamCallback: Function6?,
    onSuspendAction: Function2?,
    actionHandler: Function1?,
    onAction: Function0?,
    suspendAction: Function2?,
    private val stateHandle: Function1?,
    reactionHandle: Function1?,
    viewHandle: Function1?,
    onDismissAction: Function0?,
    attachmentHandle: Function1?,
    onRetryAction: Function0?,
    commentActionListener: CommentActionListener?,
    authorId: String?,
    sessionToken: String?
) : BaseStreamViewModel(
    apiService = apiInterface,
    permissionManager = permissionManager,
    scopeId = scopeId,
    streamId = streamId,
    postType = postType,
    title = title,
    onItemClick = onItemClick,
    itemListener = itemListener,
    streamCallback = streamCallback,
    onSuspendAction = onSuspendAction,
    actionHandler = actionHandler,
    onAction = onAction,
    suspendAction = suspendAction,
    stateHandle = stateHandle,
    reactionHandle = reactionHandle,
    viewHandle = viewHandle,
    onDismissAction = onDismissAction,
    attachmentHandle = attachmentHandle,
    onRetryAction = onRetryAction,
    commentActionListener = commentActionListener,
    authorId = authorId,
    sessionToken = sessionToken
) {

    /**
     * Replay of one means a collector that subscribes after emitRefresh still receives the latest
     * refresh signal at once.
     */
    private val events: MutableSharedFlow<Unit> = MutableSharedFlow(replay = 1)
    private val eventFlow: SharedFlow<Unit> = events.asSharedFlow()

    /**
     * Starts from an empty model so observers never see a null value before the first load.
     */
    private var streamLiveData = MutableLiveData(ConnectSingleStreamModel())
    fun getStreamLiveData(): MutableLiveData<ConnectSingleStreamModel> = streamLiveData

    companion object {
        @JvmStatic
        fun applyTextStyle(textview: TextView, selected: Boolean?, count: Int?) {
            if (selected == true) {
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
                // Only a count of exactly 1 takes the singular label. For example, 0 gives "0"
                // plus the plural label.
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
            // The icon name is matched case-insensitively. A tint is set only when the flag fits
            // the icon: positive with UPVOTE, or not positive with DOWNVOTE. Any other pairing
            // sets the tint to null.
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
                // A null icon name only clears the colour filter and leaves any earlier
                // imageTintList in place.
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
            // Position 0 to 3 selects the left, top, right or bottom slot. Any other value,
            // including null, removes all four drawables.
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
            // Null hides the view. GONE also frees its layout space.
            if (annotate == true) {
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.GONE
            }
        }
    }

    /**
     * The comment box takes eventFlow as mainStreamId, so each emitRefresh call reaches it. The
     * settings type is always "QUESTION".
     */
    fun createCommentModel(): CommentBoxModel {
        // A null streamId is logged as "null---".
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
            backgroundColorRes = R.color.comment_box_background
        }
    }


    /**
     * emit suspends, so it must run in a coroutine. Using viewModelScope cancels a pending emit
     * when the ViewModel is cleared.
     */
    fun emitRefresh() {
        viewModelScope.launch {
            events.emit(Unit)
        }
    }
}
