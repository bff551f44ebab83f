/*
 * Turns a nullable Boolean flow into a plain Boolean flow. Each collection collects upstream
 * again, and both null and false come out as false.
 */
package R8

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps the upstream flow through FlowCollectorC0
public class FlowWrapperC0(private val upstream: Flow<Boolean?>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(FlowCollectorC0(collector))
    }
}
