/*
 * Passes the idle load state to the view model's updateStreamWithApi, the same call
 * ClearStateUpdate makes.
 */
package app.stream

/**
 * Resets stream state.
 */
internal class ResetStateUpdate(
    private val databaseHelper: comment.QuestionStreamViewModel
) {
    suspend operator fun invoke() {
        databaseHelper.updateStreamWithApi(LoadState.Idle.INSTANCE)
    }
}
