package app.comments3

import com.zoho.zohopulse.main.model.CommentsModel

/**
 * Predicate that matches any comment other than the supplied one that cannot be made the best comment.
 */
internal class OtherBestCommentFilter(private val model: CommentsModel) : (CommentsModel) -> Boolean {
    /**
     * A null canMakeAsBestComment never matches; the supplied comment is excluded by id.
     */
    override fun invoke(it: CommentsModel): Boolean =
        it.canMakeAsBestComment == false && it.id != model.id
}
