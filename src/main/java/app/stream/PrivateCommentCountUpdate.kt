/*
 * Passes the parsed stream's private comment count to the view model's lockedState.
 */
package app.stream

import api.response.StreamParser

/**
 * Updates private comment count.
 */
internal class PrivateCommentCountUpdate(
    private val databaseHelper: comment.QuestionStreamViewModel,
    private val streamParser: StreamParser
) {
    suspend operator fun invoke() {
        // A missing stream or a null count is passed as 0.
        databaseHelper.lockedState(streamParser.stream?.privateCommentCount ?: 0)
    }
}
