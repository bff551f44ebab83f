package app.meeting

import kotlin.Triple
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * ObservedEvents wraps a Flow and emits the first value of each upstream element.
 *
 * Contacts:
 * - Flow<Triple>: the upstream Flow
 * - ObservedCollector: wraps the downstream FlowCollector
 *
 * Parameters:
 * - upstream: The upstream Flow
 */
internal class ObservedEvents(
    private val upstream: Flow<Triple<*, *, *>>
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collect starts a new upstream collection; values are mapped one by one, with no
        // buffering in between.
        upstream.collect(ObservedCollector(collector))
    }

}
