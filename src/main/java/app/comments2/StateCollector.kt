/*
 * Feeds each Boolean from the collected flow back into the same view model through setFeatureFlag,
 * in emission order.
 */
package app.comments2

import app.comments3.CommentListViewModel
import kotlinx.coroutines.flow.FlowCollector

class StateCollector(private val viewModel: CommentListViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.setFeatureFlag(value)
    }
}
