package app.meeting

import kotlin.Triple
import kotlinx.coroutines.flow.FlowCollector

/**
 * ObservedCollector takes the first value of each input and forwards it
 * to the downstream collector.
 *
 * Called by:
 * - ObservedEvents.collect(): as the decorated collector
 *
 * Parameters:
 * - collector: The downstream FlowCollector<Any?> to forward values to
 */
internal class ObservedCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Triple<*, *, *>> {

    override suspend fun emit(value: Triple<*, *, *>) {
        // Suspends until the downstream collector has taken the value, so a slow consumer holds
        // back upstream.
        collector.emit(value.first)
    }

}
