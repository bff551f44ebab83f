/*
 * Sends the parsed stream's bookmark flag to the view model.
 */
package app.stream

import api.response.StreamParser

/**
 * Updates bookmark state.
 */
internal class BookmarkedUpdate(
    private val databaseHelper: comment.QuestionStreamViewModel,
    private val streamParser: StreamParser
) {
    suspend operator fun invoke() {
        // The == true check turns a missing stream or a null flag into false.
        databaseHelper.updateBookmarked(streamParser.stream?.isBookmarked == true)
    }
}
