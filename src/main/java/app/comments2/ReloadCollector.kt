/*
 * Each Unit emission calls onReplyRequested with null and the stream id read at emission time.
 */
package app.comments2

import kotlinx.coroutines.flow.FlowCollector

class ReloadCollector(private val fragment: CommentsFragment) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        fragment.onReplyRequested(null, fragment.getStreamId())
    }
}
