/*
 * Predicate that is true for a comment only when its canMakeAsBestComment value equals false.
 */
package app.comments2

import com.zoho.zohopulse.main.model.CommentsModel

internal object BestCommentFilter : kotlin.Function1<CommentsModel, Boolean> {
    override fun invoke(it: CommentsModel): Boolean = it.canMakeAsBestComment == false
}
