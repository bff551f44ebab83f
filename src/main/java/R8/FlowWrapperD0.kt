/*
 * Turns a flow of Long queries into Booleans. It runs each query with executeAsOne and emits true
 * only when the one row it returns equals 1.
 */
package R8

import app.cash.sqldelight.Query
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps the upstream flow through FlowCollectorD0
public class FlowWrapperD0(private val upstream: Flow<Query<Long>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(FlowCollectorD0(collector))
    }
}
