/*
 * Asks the view model to refresh its comments when invoked.
 */
package app.stream

/**
 * Refreshes comments.
 */
internal class RefreshCommentsUpdate(
    private val databaseHelper: comment.QuestionStreamViewModel
) {
    suspend operator fun invoke() {
        databaseHelper.refreshComments()
    }
}
