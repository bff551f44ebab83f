/*
 * Forwards the parsed stream's best comment to the view model, or null when there is no stream.
 */
package app.stream

import api.response.StreamParser

/**
 * Updates best comment.
 */
internal class BestCommentUpdate(
    private val databaseHelper: comment.QuestionStreamViewModel,
    private val streamParser: StreamParser
) {
    suspend operator fun invoke() {
        databaseHelper.updateBestComment(streamParser.stream?.bestComment)
    }
}
