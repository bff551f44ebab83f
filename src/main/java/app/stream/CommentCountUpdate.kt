/*
 * Sends the parsed stream's comment count to the view model.
 */
package app.stream

import api.response.StreamParser

/**
 * Updates comment count.
 */
internal class CommentCountUpdate(
    private val databaseHelper: comment.QuestionStreamViewModel,
    private val streamParser: StreamParser
) {
    suspend operator fun invoke() {
        // A missing stream or a null count is sent as 0.
        databaseHelper.updateCommentCount(streamParser.stream?.commentCount ?: 0)
    }
}
