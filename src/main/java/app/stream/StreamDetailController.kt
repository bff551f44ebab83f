package app.stream

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModel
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

    /** Listeners the card's included comment row uses. */
    abstract val replyClickListener: View.OnClickListener?
    abstract val commentClickListener: View.OnClickListener?
    abstract val optionsClickListener: View.OnClickListener?
    abstract val commentLongClickListener: View.OnLongClickListener?

    companion object {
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
