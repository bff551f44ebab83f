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
                    // Replies are marked only when a child view exists at this index.
                    if (!it.replies.isNullOrEmpty() && commentAdapter.recyclerView?.getChildAt(position) != null) {
                        var  holder = commentAdapter.recyclerView?.findContainingViewHolder(commentAdapter.recyclerView!!.getChildAt(position))
                        if(holder!= null) {
                            commentAdapter.markVisibleRepliesOf(
                                commentAdapter.recyclerView!!.findContainingViewHolder(
                                    commentAdapter.recyclerView!!.getChildAt(
                                        position
                                    )
                                ) as CommentListAdapter.CommentItemHolder
                            )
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
 * Comment (or answer/reply) rows of one post: author and text of each CommentsModel. Rows start
 * language detection through TranslateCommentsSuspend when they are bound.
 */
class CommentListAdapter(val context: Context, var comments: ArrayList<CommentsModel>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var recyclerView: RecyclerView? = null
    private val scope = MainScope()

    class CommentItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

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
        val row = TextView(parent.context)
        val pad = (12 * parent.resources.displayMetrics.density).toInt()
        row.setPadding(pad, pad, pad, pad)
        return CommentItemHolder(row)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val comment = comments?.getOrNull(position) ?: return
        val text = StringBuilder()
        comment.content?.forEach { part -> part["text"]?.let { text.append(it.toString()) } }
        (holder.itemView as? TextView)?.text = (comment.userDetails?.name ?: "") + "\n" + text
        launchInScope { TranslateCommentsSuspend(position, this@CommentListAdapter, context).runSuspend(this) }
    }

    /** Index of the top-level comment with this id, or -1. */
    fun findCommentIndex(commentId: String): Int {
        return comments?.indexOfFirst { it.id == commentId } ?: -1
    }

    fun launchInScope(block: suspend CoroutineScope.() -> Unit) {
        scope.launch(block = block)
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
    fun markVisibleRepliesOf(holder: CommentItemHolder) {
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
