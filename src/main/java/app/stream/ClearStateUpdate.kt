/*
 * Passes the idle load state to the view model's updateStreamWithApi when invoked.
 */
package app.stream

/**
 * Clears stream state.
 */
internal class ClearStateUpdate(
    private val databaseHelper: comment.QuestionStreamViewModel
) {
    suspend operator fun invoke() {
        databaseHelper.updateStreamWithApi(LoadState.Idle.INSTANCE)
    }
}
