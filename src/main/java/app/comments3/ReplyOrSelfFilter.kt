package app.comments3

import com.zoho.zohopulse.main.model.CommentsModel

/**
 * Predicate that matches a reply whose parent is the supplied model, or the model itself.
 */
internal class ReplyOrSelfFilter(private val model: CommentsModel?) : (CommentsModel) -> Boolean {
    /**
     * With a null model this matches comments whose parentCommentId or id is null.
     */
    override fun invoke(it: CommentsModel): Boolean =
        it.parentCommentId == model?.id || it.id == model?.id
}
