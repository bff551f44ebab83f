/*
 * Collects the pending-selection flow into a StateCollector; when getPendingSelection returns
 * null, it returns at once.
 */
package app.comments2

import app.comments3.CommentListViewModel

class StateObserveCoroutine(private val viewModel: CommentListViewModel) {
    suspend fun invokeWith() {
        viewModel.getPendingSelection()?.collect(StateCollector(viewModel))
    }
}
