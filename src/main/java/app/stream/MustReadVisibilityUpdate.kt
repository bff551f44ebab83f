/*
 * Sends the view model whether the must-read marker may be shown.
 */
package app.stream

import api.response.StreamParser

/**
 * Updates must read visibility.
 */
internal class MustReadVisibilityUpdate(
    private val databaseHelper: comment.QuestionStreamViewModel,
    private val streamParser: StreamParser
) {
    suspend operator fun invoke() {
        // Defaults to false when the stream or the flag is missing.
        databaseHelper.updateMustReadVisibility(
            streamParser.stream?.canShowMustRead ?: false
        )
    }
}
