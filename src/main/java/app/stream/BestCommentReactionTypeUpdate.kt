/*
 * Forwards the best comment's reaction type from the parsed stream to the view model.
 */
package app.stream

import api.response.StreamParser

/**
 * Updates best comment reaction type.
 */
internal class BestCommentReactionTypeUpdate(
    private val databaseHelper: comment.QuestionStreamViewModel,
    private val streamParser: StreamParser
) {
    suspend operator fun invoke() {
        // There is no default, so null goes through when the stream or best comment is missing.
        databaseHelper.updateBestCommentReactionType(
            streamParser.stream?.bestComment?.reactionType
        )
    }
}
