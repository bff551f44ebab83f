package app.meeting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ItemMappingFlow(
    private val flow: Flow<Any?>
) : Flow<Any?> {
    /**
     * Each collect call wraps the downstream collector, so it receives Triple.first results.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(ItemMappingCollector(collector))
    }
}
