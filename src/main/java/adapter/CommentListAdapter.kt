package adapter

import android.content.Context
import android.text.TextUtils
import app.translate.DetectLanguageCallback
import app.translate.TranslateController
import app.util.AppUtils
import app.util.ExceptionLogger
import com.zoho.zohopulse.main.model.CommentsModel
import kotlinx.coroutines.CoroutineScope
import org.json.JSONException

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

        override fun onTranslationFailed(commentId: String) {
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
