/*
 * Exposes a Flow<Long?> as a Flow<Int?>; each collect runs the source again and narrows every
 * value through LongToIntFlowCollector.
 */
package R8

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LongToIntFlowMapper(
    private val flow: Flow<Long?>
) : Flow<Int?> {

    override suspend fun collect(collector: FlowCollector<Int?>) {
        flow.collect(LongToIntFlowCollector(collector))
    }
}
