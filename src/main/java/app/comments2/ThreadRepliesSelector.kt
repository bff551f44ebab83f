/*
 * Gives a comment's replies, or a new empty ArrayList in their place when replies is null.
 */
package app.comments2

import com.zoho.zohopulse.main.model.CommentsModel

internal object ThreadRepliesSelector : kotlin.Function1<CommentsModel, java.util.ArrayList<CommentsModel>> {
    override fun invoke(it: CommentsModel): java.util.ArrayList<CommentsModel> = it.replies ?: java.util.ArrayList()
}
