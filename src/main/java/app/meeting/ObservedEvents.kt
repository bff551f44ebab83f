package app.meeting

import kotlin.Triple as u_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * ObservedEvents wraps a Flow and emits the d() value of each upstream element.
 *
 * Contacts:
 * - Flow<u_2>: the upstream Flow
 * - ObservedCollector: wraps the downstream FlowCollector
 *
 * Parameters:
 * - upstream: The upstream Flow
 */
internal class ObservedEvents(
    private val upstream: Flow<u_2<*, *, *>>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collect starts a new upstream collection; values are mapped one by one, with no
        // buffering in between.
        upstream.collect(ObservedCollector(collector))
    }

}
