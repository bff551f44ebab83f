/*
 * Collects the view model's repliesEnabled flow into a ToggleFlagCollector, suspending while that
 * flow keeps emitting.
 */
package app.comments2

import app.comments3.CommentListViewModel

class ToggleFlagObserveCoroutine(
    private val viewModel: CommentListViewModel,
    private val fragment: CommentsFragment
) {
    suspend fun invokeWith() {
        viewModel.repliesEnabled.collect(ToggleFlagCollector(fragment))
    }
}
