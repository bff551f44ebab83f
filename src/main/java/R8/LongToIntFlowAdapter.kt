/*
 * Wraps a Flow<Long?> as a Flow<Int?>; each collect subscribes to the source and converts its
 * values through LongToIntCollector until the source completes.
 */
package R8

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LongToIntFlowAdapter(private val flow: Flow<Long?>) : Flow<Int?> {
    public override suspend fun collect(collector: FlowCollector<Int?>) {
        return flow.collect(LongToIntCollector(collector))
    }
}
