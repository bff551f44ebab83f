/*
 * Maps a comment to its replies list, or to a new empty list when replies is null.
 */
package app.comments2

import com.zoho.zohopulse.main.model.CommentsModel

internal object RepliesSelector : kotlin.Function1<CommentsModel, java.util.ArrayList<CommentsModel>> {
    override fun invoke(it: CommentsModel): java.util.ArrayList<CommentsModel> = it.replies ?: java.util.ArrayList()
}
