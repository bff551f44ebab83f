/*
 * Sends the view model whether the parsed stream allows anonymous comments.
 */
package app.stream

import api.response.StreamParser

/**
 * Updates anonymous comment permission.
 */
internal class CanAnonymousCommentUpdate(
    private val databaseHelper: comment.QuestionStreamViewModel,
    private val streamParser: StreamParser
) {
    suspend operator fun invoke() {
        // A missing stream or a null flag is sent as false.
        databaseHelper.updateCanAnonymousComments(
            streamParser.stream?.canAnonymousComment == true
        )
    }
}
