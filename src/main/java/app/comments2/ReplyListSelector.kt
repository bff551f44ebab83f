/*
 * Returns a comment's replies, or a fresh empty ArrayList when replies is null, so callers never
 * receive null.
 */
package app.comments2

import com.zoho.zohopulse.main.model.CommentsModel

internal object ReplyListSelector : kotlin.Function1<CommentsModel, java.util.ArrayList<CommentsModel>> {
    override fun invoke(it: CommentsModel): java.util.ArrayList<CommentsModel> = it.replies ?: java.util.ArrayList()
}
