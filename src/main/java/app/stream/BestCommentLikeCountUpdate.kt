/*
 * Copies the parsed stream's best-comment like count into the view model when invoked.
 */
package app.stream

import api.response.StreamParser

/**
 * Updates best comment like count.
 */
internal class BestCommentLikeCountUpdate(
    private val databaseHelper: comment.QuestionStreamViewModel,
    private val streamParser: StreamParser
) {
    suspend operator fun invoke() {
        // A null stream or a null best comment sends 0.
        databaseHelper.updateBestCommentLikeCount(
            streamParser.stream?.bestComment?.likeCount ?: 0
        )
    }
}
