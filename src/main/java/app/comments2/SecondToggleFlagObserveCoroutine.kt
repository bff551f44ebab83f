/*
 * Collects the view model's newestFirst flow into a SecondToggleFlagCollector, suspending while
 * that flow keeps emitting.
 */
package app.comments2

import app.comments3.CommentListViewModel

class SecondToggleFlagObserveCoroutine(
    private val viewModel: CommentListViewModel,
    private val fragment: CommentsFragment
) {
    suspend fun invokeWith() {
        viewModel.newestFirst.collect(SecondToggleFlagCollector(fragment))
    }
}
