package app.comments3

import com.zoho.zohopulse.main.model.CommentsModel

/**
 * Predicate that matches the comment whose ID equals the supplied model's ID.
 */
internal class SameCommentFilter(private val model: CommentsModel) : (CommentsModel) -> Boolean {
    /**
     * Two comments with null ids also match each other.
     */
    override fun invoke(it: CommentsModel): Boolean = it.id == model.id
}
