/*
 * Forwards each errorState message to the fragment's answerCountListener while collection runs.
 * Messages are dropped when the listener is null, and the result of tryEmit is ignored.
 */
package app.comments2

import app.comments3.CommentListViewModel

internal class TitleCollectJob(
    private val viewModel: CommentListViewModel,
    private val fragment: CommentsFragment,
) {
    suspend fun invokeSuspendNow() {
        viewModel.errorState.collect { message ->
            fragment.answerCountListener?.tryEmit(message)
        }
    }
}
