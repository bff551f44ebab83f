package app.stream

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.event.ui.TimePickerFragment
import app.res.ResourceIds
import app.util.AppUtils
import app.util.UiHelper
import com.zoho.zohopulse.main.model.CommentsModel
import com.zoho.zohopulse.main.model.MustReadModel
import com.zoho.zohopulse.main.model.ReactionsItemModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import com.zoho.zohopulse.main.model.AttachmentsModel
import com.zoho.zohopulse.main.model.LinkModel2
import kotlinx.coroutines.flow.StateFlow

/**
 * The view model behind a post's detail screen (StreamDetailBase.viewModel) and the stream card
 * bindings (FeedStreamBinding.userProfile, SingleStreamBinding, StreamItemBinding.feedModel): it
 * holds the loaded stream and takes the card's actions; the companion holds the binding adapters
 * the generated bindings call.
 */
abstract class StreamDetailController : ViewModel() {

    /** The loaded stream: StreamResult.Default until loaded, then Success(model) or Error. */
    abstract val streamFlow: StateFlow<StreamResult>

    /** Sends markStreamAsRead for the shown stream (the must-read confirmation). */
    abstract fun markStreamAsRead()

    /** Runs an action picked on the stream card (options menu, votes, voters list, ...). */
    abstract fun onDismiss(action: StreamAction)

    /** Opens the profile of the stream's author. */
    abstract fun openUserProfile(zuid: String?, name: String?)

    /** Long click on the card's content; true when it was handled. */
    abstract fun handleRecordedAction(view: View?, fromComment: Boolean): Boolean

    /** Likes the stream with the reaction at [index] of the reaction picker (SelectionListener). */
    abstract fun onReactionChanged(index: Int)

    /** Shows who gave the reaction at [index] (the liked members' list for that reaction). */
    abstract fun onLikeCountChanged(index: Int)

    // The stream's state as the stream callbacks write it (ConnectResponseCallback, DeleteTaskCallback,
    // MarkReadCallback, MarkUnreadCallback, CommentsCallback, SelectionListener, DatePickerListener).

    /** The scope the callbacks update the state in (the view model's). */
    val lifecycleScope: CoroutineScope get() = viewModelScope

    /** The screen's pull-to-refresh, stopped when a load answers. */
    var swipeRefreshLayout: SwipeRefreshLayout? = null

    /** The screen, for the messages the callbacks show. */
    var mActivity: Activity? = null

    /** The string resource of the action running, for its error message (null: the generic one). */
    val connectActionState = MutableStateFlow<Int?>(null)

    /** The loaded stream: StreamResult.Default until loaded, then Success(model) or Error. */
    val _streamState = MutableStateFlow<StreamResult>(StreamResult.Default(null, -1))
    val streamState: StateFlow<StreamResult> get() = _streamState
    val _streamDeleted = MutableStateFlow<StreamEvent?>(null)
    val _isLoading = MutableStateFlow(false)
    val _bookmarked = MutableStateFlow<Boolean?>(null)
    val _privateCommentCount = MutableStateFlow(0)
    val _commentCount = MutableStateFlow(0)
    val _mustRead = MutableStateFlow<MustReadModel?>(null)
    val _canShowMustReadUi = MutableStateFlow(false)
    val _isUnreadMustRead = MutableStateFlow(false)
    val _reactionUserList = MutableStateFlow<ArrayList<ReactionsItemModel>?>(null)
    val _likeCount = MutableStateFlow<Int?>(null)
    val _upvoteCount = MutableStateFlow<Int?>(null)
    val _strFormattedTime = MutableStateFlow<String?>(null)
    val _reactionType = MutableStateFlow<String?>(null)
    val _isAccessedByCurrentUser = MutableStateFlow<Boolean?>(null)
    val _isPollEnabled = MutableStateFlow<Boolean?>(null)
    val _canAnonymousComment = MutableStateFlow<Boolean?>(null)

    /** The best comment, and its like count, reaction and reactions as the last like left them. */
    val _bestCommentState = MutableStateFlow<CommentsModel?>(null)
    val _isBestCommentLiked = MutableStateFlow(0)
    val _bestCommentReactionType = MutableStateFlow<String?>(null)
    val _bestCommentReactions = MutableStateFlow<ArrayList<ReactionsItemModel>?>(null)

    /** Set (to 1) when the comment lists should load again. */
    val _refreshComments = MutableStateFlow(0)

    /** A comment like's reply: the like count, the reactions and the viewer's reaction. */
    val _reactionListState = MutableStateFlow<Int?>(null)
    val _attachmentsState = MutableStateFlow<ArrayList<ReactionsItemModel>?>(null)
    val _reactionTypeState = MutableStateFlow<String?>(null)

    /** The reaction whose members the liked-members list shows. */
    val _likedMembersFlow = MutableStateFlow<String?>(null)

    /** The screen's answer to the reaction picker closing (true) or opening (false). */
    var onDismissCallback: ((Boolean) -> Unit)? = null

    /** Shows the time picker after a date was picked. */
    var timePickerCallback: ((Any?, TimePickerFragment) -> Unit)? = null

    /** Shows a message (its text, or a string resource) on the screen. */
    var streamCallback: ((String?, Int) -> Unit)? = null

    /** A failed request's message on [activity]: the text of [messageId], or the generic error. */
    fun showError(activity: Activity?, messageId: Int?) {
        val screen = activity ?: return
        screen.runOnUiThread {
            UiHelper.showShortToast(AppUtils().localizeModuleNames(screen, messageId ?: ResourceIds.genericError))
        }
    }

    /** Listeners the card's included comment row uses. */
    abstract val replyClickListener: View.OnClickListener?
    abstract val commentClickListener: View.OnClickListener?
    abstract val optionsClickListener: View.OnClickListener?
    abstract val commentLongClickListener: View.OnLongClickListener?

    /** The binding adapters the generated bindings call (and ItemBinder's link preview check). */
    companion object BINDINGS {
        /**
         * Whether a link preview shows: with an image ([imgWidth] known and above zero), or
         * without one when [showWithoutImage].
         */
        fun isTextShowing(context: android.content.Context, imgWidth: Int?, showWithoutImage: Boolean): Boolean {
            return (imgWidth != null && imgWidth > 0) || showWithoutImage
        }

        /** The text of rich content blocks (maps or JSON objects with a "text" entry), joined. */
        private fun contentText(content: List<*>?): String {
            if (content == null) return ""
            val text = StringBuilder()
            for (block in content) {
                when (block) {
                    is Map<*, *> -> text.append(block["text"]?.toString() ?: "")
                    is org.json.JSONObject -> text.append(block.optString("text"))
                    null -> {}
                    else -> text.append(block.toString())
                }
            }
            return text.toString()
        }

        @JvmStatic
        fun setContentText(view: TextView, content: ArrayList<*>?) {
            val text = contentText(content)
            view.text = text
            view.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        }

        @JvmStatic
        fun bindContent(view: TextView, content: ArrayList<*>?, avatarModel: AvatarModel?, expanded: Boolean) {
            setContentText(view, content)
            view.maxLines = if (expanded) Int.MAX_VALUE else 6
        }

        @JvmStatic
        fun bindContentList(view: TextView, content: ArrayList<*>?, userModel: AvatarModel?, expanded: Boolean) {
            bindContent(view, content, userModel, expanded)
        }

        /** "n attachments" under the card; hidden without attachments. */
        @JvmStatic
        fun bindAttachments(view: TextView, attachments: ArrayList<*>?) {
            val count = attachments?.size ?: 0
            view.text = if (count == 1) "1 attachment" else "$count attachments"
            view.visibility = if (count == 0) View.GONE else View.VISIBLE
        }

        /** One label chip in the row; the row hides when there is no label. */
        @JvmStatic
        fun bindLabel(row: LinearLayout, label: String?) {
            row.removeAllViews()
            if (label.isNullOrBlank()) {
                row.visibility = View.GONE
                return
            }
            val chip = TextView(row.context)
            chip.text = label
            row.addView(chip)
            row.visibility = View.VISIBLE
        }

        @JvmStatic
        fun bindLargeLink(view: View, link: LinkModel2?) {
            bindLink(view, link)
        }

        @JvmStatic
        fun bindSmallLink(view: View, link: LinkModel2?) {
            bindLink(view, link)
        }

        private fun bindLink(view: View, link: LinkModel2?) {
            view.tag = link
            view.visibility = if (link == null || link.linkurl.isNullOrBlank()) View.GONE else View.VISIBLE
            if (view is TextView) {
                view.text = link?.title ?: link?.linkurl
            }
        }

        /** The reaction the viewer gave (its name), or none. */
        @JvmStatic
        fun bindLikeIcon(view: ImageView, reaction: String?) {
            view.isSelected = !reaction.isNullOrBlank()
            view.contentDescription = reaction
        }

        @JvmStatic
        fun bindLikeState(view: View, count: Int?, hideWhenNone: Boolean) {
            val likes = count ?: 0
            view.isSelected = likes > 0
            if (hideWhenNone) {
                view.visibility = if (likes > 0) View.VISIBLE else View.GONE
            }
        }

        @JvmStatic
        fun setLikeCountText(view: TextView, count: Int?) {
            val likes = count ?: 0
            view.text = if (likes > 0) likes.toString() else ""
            view.visibility = if (likes > 0) View.VISIBLE else View.GONE
        }

        @JvmStatic
        fun setViewCountText(view: TextView, count: Int) {
            view.text = if (count == 1) "1 view" else "$count views"
            view.visibility = if (count > 0) View.VISIBLE else View.GONE
        }

        @JvmStatic
        fun setPageIndexText(view: TextView, pageIndex: Int?) {
            view.text = if (pageIndex != null && pageIndex > 0) pageIndex.toString() else ""
        }

        /** Share shows when the post may be shared or turned into a task. */
        @JvmStatic
        fun setShareVisibility(view: View, canShare: Boolean?, canAddTask: Boolean?) {
            view.visibility = if (canShare == true || canAddTask == true) View.VISIBLE else View.GONE
        }

        @JvmStatic
        fun setViewTypeText(view: TextView, viewType: Int?) {
            view.visibility = if (viewType == null || viewType == 0) View.GONE else View.VISIBLE
        }

        /** The remove icon of an attachment shows only when it may be deleted. */
        @JvmStatic
        fun postType(view: View, attachment: AttachmentsModel?) {
            view.tag = attachment
            view.visibility = if (attachment?.isCanDelete == true) View.VISIBLE else View.GONE
        }

        @JvmStatic
        fun viewModelTag(view: View, attachment: AttachmentsModel?) {
            view.tag = attachment
        }
    }
}
