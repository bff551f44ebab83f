package adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.text.TextUtils
import app.translate.DetectLanguageCallback
import app.translate.TranslateController
import app.util.AppUtils
import app.util.ExceptionLogger
import com.zoho.zohopulse.main.model.CommentsModel
import kotlinx.coroutines.CoroutineScope
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.comments2.CommentAction
import app.databinding.CommentItemViewBinding
import app.decor.ReactionPopup
import app.network3.PulseApi
import app.res.DrawableIds
import app.res.ResourceIds
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Starts language detection for one comment row, at most once per comment.
 */
class TranslateCommentsSuspend(val position: Int, val commentAdapter: CommentListAdapter, val context:Context) {

    suspend fun runSuspend(scope: CoroutineScope) {
        if (position >= 0 && commentAdapter.comments?.get(position) != null) {
            val commentItem = commentAdapter.comments!![position]
            commentItem.let {
                if (it.canTranslate == true && it.isTranslated != true&& (it.commentType.equals("COMMENT")
                            || it.commentType.equals("ANSWER") || it.commentType.equals("REPLY"))) {
                    // Replies are marked only when a view holder is shown for this adapter position.
                    if (!it.replies.isNullOrEmpty() && commentAdapter.findViewHolderOf(position) != null) {
                        var  holder = commentAdapter.findViewHolderOf(position)
                        if(holder!= null) {
                            commentAdapter.markVisibleRepliesOf(holder)
                        }
                    }
                    if (it.canTranslate == true && it.isTranslationCalled != true && it.isTranslateDetected != true) {
                        // Set before the request so repeated calls while detection is pending
                        // never start a second one.
                        commentItem.isTranslationCalled = true
                        var translateController = TranslateController()
                        translateController.detectCommentLanguage(
                            context,
                            commentItem, TranslateCallback(
                                commentAdapter,
                                commentItem
                            )
                        )
                    }
                }
            }
        }
    }

    class TranslateCallback(
        val commentAdapter: CommentListAdapter,
        val commentItem: CommentsModel,
    ) : DetectLanguageCallback {
        override fun onLanguageDetected(translateLangCode: String, commentId: String) {
            try {
                // The list may have changed while detection ran, so the row is found again by id;
                // -1 means the comment is gone.
                val pos = commentAdapter.findCommentIndex(commentId)
                if (pos == -1) {
                    return  //comment not present
                }
                commentItem.canTranslate = true
                // An empty or literal "null" code keeps isTranslationCalled true, so the check
                // before detection never requests this comment again.
                if (TextUtils.isEmpty(translateLangCode) || translateLangCode.equals("null", true)) {
                    return
                }
                commentItem.isTranslationCalled = false
                commentItem.isTranslateDetected = true
                commentItem.translateLangCode = translateLangCode
                commentAdapter.comments!![pos] = commentItem
                // A comment already in the default language (case-insensitive) needs no redraw.
                if (!translateLangCode.equals(AppUtils.getDefaultLanguage(), true)) {
                    commentAdapter.launchInScope {
                        commentAdapter.notifyItemChanged(pos)
                    }
                }
            } catch ( e: JSONException) {
                ExceptionLogger.logThrowable(e)
            }
        }

        override fun onLanguageNotDetected(commentId: String) {
            val pos = commentAdapter.findCommentIndex(commentId)
            if (pos == -1) {
                return  //comment not present
            }
            // On failure, translation is disabled for this comment and the pending flag is
            // cleared.
            commentItem.canTranslate = false
            commentItem.isTranslationCalled = false
            commentAdapter.launchInScope {
                commentAdapter.notifyItemChanged(pos)
            }

        }
    }

}

/**
 * Comment (or answer/reply) rows of one post (CommentViewHolder, layout comment_item_view): author,
 * time and text of each CommentsModel, its images and attachments, the reaction, reply and vote
 * actions (told to [listener]) and, under a comment, its replies in a nested list of their own
 * ([isNested]). Rows start language detection through TranslateCommentsSuspend when they are bound.
 * As the list's ItemActionListener it highlights, redraws and measures a row or one of its replies.
 */
class CommentListAdapter(val context: Context, var comments: ArrayList<CommentsModel>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemActionListener {

    /** What a row asks of the list's screen; [value] carries an action's number (SCROLL_BY: pixels). */
    interface OnCommentActionListener {
        fun onCommentAction(
            position: Int,
            parentPosition: Int,
            model: CommentsModel,
            action: CommentAction,
            isNested: Boolean,
            value: Int? = null
        )
    }

    var recyclerView: RecyclerView? = null
    var listener: OnCommentActionListener? = null

    /** The reply list under a comment (its recycler's tag is the comment's row). */
    var isNested: Boolean = false

    /** Thread view: a comment's replies show under it. */
    var threadView: Boolean = true

    /** The reaction picker of the row that opened it. */
    var reactionPicker: ReactionPopup? = null
    private val scope = MainScope()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    override fun getItemCount(): Int = comments?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CommentViewHolder(CommentItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val comment = comments?.getOrNull(position) ?: return
        if (holder !is CommentViewHolder) return
        bindAuthorHeaderOf(holder, comment)
        bindContentOf(holder, comment)
        bindReplyCountOf(holder, comment)
        bindReplies(holder, comment, position)
        holder.binding.reactionText.text = if (comment.isCurrentUserLiked == true && !comment.reactionType.isNullOrBlank())
            reactionPicker?.getReactionText(ReactionPopup.reactionIndexForName(comment.reactionType), context)
                ?: comment.reactionType
        else AppUtils().localizeModuleNames(context, ResourceIds.reactionLike)
        holder.binding.reactionText.setOnClickListener {
            val row = holder.bindingAdapterPosition
            val model = comments?.getOrNull(row) ?: return@setOnClickListener
            listener?.onCommentAction(row, parentIndex(), model,
                if (model.isCurrentUserLiked == true) CommentAction.UNLIKE else CommentAction.LIKE, isNested)
        }
        holder.binding.reactionText.setOnLongClickListener { view ->
            val picker = ReactionPopup()
            reactionPicker = picker
            picker.show(view, true, holder, view.context, ReactionSelectionListener(this, holder, view, holder.bindingAdapterPosition))
            true
        }
        holder.binding.contentText.setOnLongClickListener {
            val row = holder.bindingAdapterPosition
            val model = comments?.getOrNull(row)
            // The options of a comment: delete, when the user may.
            if (model?.canDelete == true) {
                val delete = AppUtils().localizeModuleNames(context, ResourceIds.delete)
                app.util.OptionDialog(it.context).showOptions(arrayListOf(delete)) { option ->
                    if (option == delete) listener?.onCommentAction(row, parentIndex(), model, CommentAction.DELETE, isNested)
                }
            }
            model?.canDelete == true
        }
        holder.binding.replyText.setOnClickListener {
            val row = holder.bindingAdapterPosition
            comments?.getOrNull(row)?.let { listener?.onCommentAction(row, parentIndex(), it, CommentAction.REPLY, isNested) }
        }
        holder.binding.upvoteIcon.setOnClickListener {
            val row = holder.bindingAdapterPosition
            comments?.getOrNull(row)?.let { listener?.onCommentAction(row, parentIndex(), it, CommentAction.UPVOTE, isNested) }
        }
        holder.binding.downvoteIcon.setOnClickListener {
            val row = holder.bindingAdapterPosition
            comments?.getOrNull(row)?.let { listener?.onCommentAction(row, parentIndex(), it, CommentAction.DOWNVOTE, isNested) }
        }
        launchInScopeOf(UpdateVoteCountsJob(holder, comment)::runSuspend)
        launchInScopeOf(LoadImagesJob(comment, holder, this)::runSuspend)
        launchInScopeOf(LoadAttachmentsJob(comment, holder, this)::runSuspend)
        launchInScopeOf(CommentAttachmentsBinder(holder.binding.attachmentsPanel.root, this, position)::invokeCoroutine)
        launchInScope { TranslateCommentsSuspend(position, this@CommentListAdapter, context).runSuspend(this) }
    }

    /** The comment row this reply list sits under, or -1. */
    private fun parentIndex(): Int = if (recyclerView?.tag is Int) recyclerView?.tag as Int else -1

    /** The comment's replies in the row's own list, in thread view only. */
    private fun bindReplies(holder: CommentViewHolder, comment: CommentsModel, position: Int) {
        val list = holder.binding.replyRecyclerView
        val replies = comment.replies
        if (isNested || !threadView || replies.isNullOrEmpty()) {
            list.visibility = View.GONE
            list.adapter = null
            return
        }
        list.visibility = View.VISIBLE
        list.tag = position
        if (list.layoutManager == null) list.layoutManager = LinearLayoutManager(list.context)
        val replyAdapter = list.adapter as? CommentListAdapter ?: CommentListAdapter(context, replies).also { list.adapter = it }
        replyAdapter.isNested = true
        replyAdapter.listener = listener
        replyAdapter.comments = replies
        replyAdapter.notifyDataSetChanged()
    }

    /** The author's name and the comment's time. */
    fun bindAuthorHeaderOf(holder: CommentViewHolder, comment: CommentsModel?) {
        holder.binding.authorText.text = comment?.userDetails?.name ?: ""
        holder.binding.timeText.text = comment?.formatedTime ?: ""
        holder.binding.timeText.visibility = if (comment?.formatedTime.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    /** The comment's text and, for a comment with images, the first one's preview. */
    fun bindContentOf(holder: CommentViewHolder, comment: CommentsModel?) {
        if (comment == null) return
        bindTranslateOf(comment, holder)
        val image = comment.images?.firstOrNull()
        if (image == null) {
            holder.binding.imagePreview.visibility = View.GONE
        } else {
            holder.binding.imagePreview.visibility = View.VISIBLE
            PulseApi.loadImageOrResourceNoRetry(image.thumbnail ?: image.downloadUrl, holder.binding.imagePreview,
                DrawableIds.placeholderImage, DrawableIds.placeholderImage, false, ImageLoadFallback(holder))
        }
    }

    /** The text the row shows: the translation once the comment was translated, else its own. */
    fun bindTranslateOf(comment: CommentsModel, holder: CommentViewHolder) {
        holder.binding.contentText.text = if (comment.isTranslated == true && !comment.translatedContent.isNullOrBlank()) {
            comment.translatedContent
        } else {
            textOf(comment)
        }
    }

    /** The number of replies, hidden when there are none. */
    fun bindReplyCountOf(holder: CommentViewHolder, comment: CommentsModel) {
        val count = comment.replyCount ?: comment.replies?.size ?: 0
        holder.binding.replyCountText.text = if (count > 0) count.toString() else ""
        holder.binding.replyCountText.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    /** Keeps the reaction the user picked on the row's comment. */
    fun setReactionOf(holder: RecyclerView.ViewHolder, reactionName: String?) {
        val comment = comments?.getOrNull(holder.bindingAdapterPosition) ?: return
        comment.reactionType = reactionName
        comment.isCurrentUserLiked = reactionName != null
    }

    fun findViewHolderOf(index: Int): CommentViewHolder? =
        recyclerView?.findViewHolderForAdapterPosition(index) as? CommentViewHolder

    /** Once [view] is laid out, brings it into view when it ends low on the screen (ScrollIntoViewAction). */
    fun launchScrollToItem(position: Int, view: View) {
        if (position < 0) return
        launchInScope {
            view.post {
                val location = IntArray(2)
                view.getLocationOnScreen(location)
                ScrollIntoViewAction(location, view, this@CommentListAdapter, position).invoke()
            }
        }
    }

    fun launchInScopeOf(block: suspend (CoroutineScope) -> Unit) {
        scope.launch { block(this) }
    }

    /** One thumbnail per image of the comment in the panel's list (the panel's child 1). */
    fun bindAttachments(images: JSONArray, panel: View) {
        val list = (panel as? LinearLayout)?.getChildAt(1) as? LinearLayout ?: return
        list.removeAllViews()
        val size = (96 * panel.resources.displayMetrics.density).toInt()
        for (i in 0 until images.length()) {
            val image = images.optJSONObject(i) ?: continue
            val view = ImageView(panel.context)
            view.layoutParams = LinearLayout.LayoutParams(size, size)
            view.contentDescription = image.optString("name")
            list.addView(view)
            PulseApi.loadImageOrResourceNoRetry(image.optString("thumbnail", image.optString("downloadUrl")), view,
                DrawableIds.placeholderImage, DrawableIds.placeholderImage, false, null)
        }
    }

    /** Index of the top-level comment with this id, or -1. */
    fun findCommentIndex(commentId: String): Int {
        return comments?.indexOfFirst { it.id == commentId } ?: -1
    }

    fun launchInScope(block: suspend CoroutineScope.() -> Unit) {
        scope.launch(block = block)
    }

    /** The row itself (no [position]) or the reply at [position] in its reply list. */
    private fun targetOf(holder: RecyclerView.ViewHolder, position: Int?): View? {
        if (position == null) return holder.itemView
        val replies = (holder as? CommentViewHolder)?.binding?.replyRecyclerView ?: return null
        return replies.layoutManager?.findViewByPosition(position)
    }

    /** How far down the row the reply at [position] starts (0 for the row itself). */
    override fun getSwipeProgress(holder: RecyclerView.ViewHolder, position: Int?): Float {
        if (position == null || holder !is CommentViewHolder) return 0f
        val replies = holder.binding.replyRecyclerView
        val child = replies.layoutManager?.findViewByPosition(position) ?: return replies.y
        return replies.y + child.y
    }

    /** Draws the row (or the reply at [position]) again. */
    override fun onItemMoved(holder: RecyclerView.ViewHolder, position: Int?) {
        if (position == null) {
            if (holder.bindingAdapterPosition >= 0) notifyItemChanged(holder.bindingAdapterPosition)
        } else {
            (holder as? CommentViewHolder)?.binding?.replyRecyclerView?.adapter?.notifyItemChanged(position)
        }
    }

    override fun onItemDeselected(holder: RecyclerView.ViewHolder) {
        applyViewBackgroundOf(false, holder.itemView, holder.bindingAdapterPosition)
    }

    override fun onItemReleased(holder: RecyclerView.ViewHolder, position: Int?) {
        targetOf(holder, position)?.let { applyViewBackgroundOf(false, it, holder.bindingAdapterPosition) }
    }

    /** Highlights the row (or its reply at [position]): the comment the screen points at. */
    override fun onItemSelected(holder: RecyclerView.ViewHolder, position: Int?) {
        targetOf(holder, position)?.let { applyViewBackgroundOf(true, it, holder.bindingAdapterPosition) }
    }

    override fun onItemSwiped(holder: RecyclerView.ViewHolder, position: Int?) {
        onItemMoved(holder, position)
    }

    /** Takes the highlight off the row (or its reply at [position]). */
    override fun onItemRecovered(holder: RecyclerView.ViewHolder, position: Int?) {
        targetOf(holder, position)?.let { applyViewBackgroundOf(false, it, holder.bindingAdapterPosition) }
    }

    /** Brings the row at [position] into view. */
    override fun onPositionChanged(position: Int) {
        if (position in 0 until itemCount) recyclerView?.scrollToPosition(position)
    }

    /** Gives the row (or its reply at [position]) the background colour resource [backgroundColor]. */
    override fun onItemDropped(holder: RecyclerView.ViewHolder, position: Int?, backgroundColor: Int) {
        targetOf(holder, position)?.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, backgroundColor))
    }

    override fun onItemHovered(holder: RecyclerView.ViewHolder, position: Int?) {
        onItemSelected(holder, position)
    }

    /**
     * One row per attachment of the comment in listView (its name, tagged with its index); a tap
     * offers download and rename (AttachmentOptionListener).
     */
    fun inflateAttachments(attachments: JSONArray, rowIndex: Int, listView: LinearLayout, comment: CommentsModel) {
        listView.removeAllViews()
        for (i in 0 until attachments.length()) {
            val attachment = attachments.optJSONObject(i) ?: continue
            val row = TextView(listView.context)
            row.text = attachment.optString("name")
            row.tag = i
            row.setTag(app.res.ResourceIds2.attachmentPositionTag, i)
            row.setOnClickListener { v ->
                val options = arrayListOf(
                    AppUtils().localizeModuleNames(context, app.res.ResourceIds.downloadOption),
                    AppUtils().localizeModuleNames(context, app.res.ResourceIds.renameOption)
                )
                app.util.OptionDialog(context).showOptions(options, AttachmentOptionListener(v, this, attachment, attachments, rowIndex))
            }
            listView.addView(row)
        }
    }

    /** Downloads an attachment of a comment: third-party files by downloadUrl, the others by fileId. */
    fun downloadAttachment(view: View, attachment: JSONObject, isComment: Boolean) {
        try {
            var fileId = ""
            val src: String
            if (attachment.has("tpUrl")) {
                src = attachment.optString("downloadUrl")
            } else {
                fileId = attachment.getString("fileId")
                val bundle = android.os.Bundle()
                bundle.putString("fileId", fileId)
                bundle.putString("scopeID", com.zoho.zohopulse.volley.AppController.getInstance().getCurrentUserId())
                bundle.putBoolean("isComment", isComment)
                src = app.network3.ApiUrls.instance.downloadFileUrl(bundle)
            }
            app.network3.DownloadHelper().downloadFile(fileId, src, view.context, attachment.optString("name"))
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /** Rename of an attachment: asks for the new name (the current one offered) and renames the file. */
    fun downloadFile(view: View, attachment: JSONObject, isComment: Boolean, callback: app.rename.RenameCallback) {
        try {
            app.rename.RenameDialog.showRenameDialog(view.context, attachment.optString("name")) { value ->
                if (!TextUtils.isEmpty(value)) {
                    app.rename.AudioFileRenamer().renameFile(
                        callback, com.zoho.zohopulse.volley.AppController.getInstance().getCurrentUserId(),
                        attachment.optString("fileId"), value, attachment.optBoolean("isTemp", false), isComment
                    )
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
    }

    /** The row of a highlighted (linked or just added) comment gets a light tint; others none. */
    fun applyViewBackgroundOf(highlighted: Boolean, itemView: View, rowIndex: Int) {
        itemView.setBackgroundColor(if (highlighted) 0x1F2196F3 else android.graphics.Color.TRANSPARENT)
    }

    /** Starts language detection for the replies shown under the comment of this row. */
    fun markVisibleRepliesOf(holder: CommentViewHolder) {
        val pos = holder.bindingAdapterPosition
        val comment = comments?.getOrNull(pos) ?: return
        comment.replies?.forEach { reply ->
            if (reply.canTranslate == true && reply.isTranslationCalled != true && reply.isTranslateDetected != true) {
                reply.isTranslationCalled = true
                TranslateController().detectCommentLanguage(context, reply, object : DetectLanguageCallback {
                    override fun onLanguageDetected(langCode: String, id: String) {
                        reply.isTranslationCalled = false
                        if (TextUtils.isEmpty(langCode) || langCode.equals("null", true)) {
                            return
                        }
                        reply.isTranslateDetected = true
                        reply.translateLangCode = langCode
                        val index = findCommentIndex(comment.id ?: return)
                        if (index != -1) {
                            launchInScope { notifyItemChanged(index) }
                        }
                    }
                })
            }
        }
    }
}

/** The text of a comment's content parts, joined. */
internal fun textOf(comment: CommentsModel): String {
    val text = StringBuilder()
    comment.content?.forEach { part -> part["text"]?.let { text.append(it.toString()) } }
    return text.toString()
}
