/*
 * Forwards the best comment's reactions from the parsed stream to the view model.
 */
package app.stream

import api.response.StreamParser

/**
 * Updates best comment reactions.
 */
internal class BestCommentReactionsUpdate(
    private val databaseHelper: comment.QuestionStreamViewModel,
    private val streamParser: StreamParser
) {
    suspend operator fun invoke() {
        // There is no default, so null goes through when the stream or best comment is missing.
        databaseHelper.updateBestCommentReactions(
            streamParser.stream?.bestComment?.reactions
        )
    }
}
