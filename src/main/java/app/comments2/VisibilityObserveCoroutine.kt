/*
 * Collects the comments listener flow into a VisibilityCollector; when getCommentsListener returns
 * null, nothing is collected and it returns at once.
 */
package app.comments2

import app.comments3.CommentListViewModel

class VisibilityObserveCoroutine(
    private val viewModel: CommentListViewModel,
    private val fragment: CommentsFragment
) {
    suspend fun invokeWith() {
        viewModel.getCommentsListener()?.collect(VisibilityCollector(fragment))
    }
}
