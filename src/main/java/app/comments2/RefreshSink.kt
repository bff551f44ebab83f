/*
 * Flow collector that reloads the fragment's comments every time a value is emitted.
 */
package app.comments2

import kotlinx.coroutines.flow.FlowCollector

internal class RefreshSink(
    private val fragment: CommentsFragment,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        fragment.reloadComments()
    }
}
