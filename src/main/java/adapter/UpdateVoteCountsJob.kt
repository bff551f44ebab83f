/*
 * Refreshes a comment row's vote counts and vote icon tints from the comment model. Null counts
 * show as 0. likeType picks the highlighted icon: UPVOTE tints only the upvote icon, DOWNVOTE
 * tints only the downvote icon, and any other value, including null, clears both.
 */
package adapter

import androidx.core.content.ContextCompat
import com.zoho.zohopulse.main.model.CommentsModel
import kotlinx.coroutines.CoroutineScope
import app.res.ResIdsGroupD

class UpdateVoteCountsJob(private val holder: CommentViewHolder, private val comment: CommentsModel) {

    suspend fun runSuspend(scope: CoroutineScope) {
        holder.binding.upvoteCountText.text = (comment.upvoteCount ?: 0).toString()
        holder.binding.downvoteCountText.text = (comment.downvoteCount ?: 0).toString()

        when (comment.likeType) {
            "UPVOTE" -> {
                holder.binding.upvoteIcon.imageTintList =
                    ContextCompat.getColorStateList(
                        holder.binding.root.context,
                        ResIdsGroupD.upvoteColor
                    )
                // The opposite tint is cleared each time, so a recycled holder does not keep a
                // tint from an earlier bind.
                holder.binding.downvoteIcon.imageTintList = null
            }

            "DOWNVOTE" -> {
                holder.binding.downvoteIcon.imageTintList =
                    ContextCompat.getColorStateList(
                        holder.binding.root.context,
                        ResIdsGroupD.downvoteColor
                    )
                holder.binding.upvoteIcon.imageTintList = null
            }

            else -> {
                holder.binding.upvoteIcon.imageTintList = null
                holder.binding.downvoteIcon.imageTintList = null
            }
        }
    }
}
