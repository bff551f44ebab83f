package app.stream

/**
 * Refreshes comments.
 */
internal class RefreshCommentsUpdate(
    private val databaseHelper: DatabaseHelper
) {
    suspend operator fun invoke() {
        // Takes no parsed input; what refreshing does is left to databaseHelper.
        databaseHelper.refreshComments()
    }
}
