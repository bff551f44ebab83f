/*
 * Passes each Boolean emitted by a collected flow to the fragment's applyVisibility, one call per
 * value.
 */
package app.comments2

import kotlinx.coroutines.flow.FlowCollector

class VisibilityCollector(private val fragment: CommentsFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.applyVisibility(value)
    }
}
