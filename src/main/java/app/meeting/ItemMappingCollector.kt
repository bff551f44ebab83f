package app.meeting

import kotlin.Triple
import kotlinx.coroutines.flow.FlowCollector

internal class ItemMappingCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
    /**
     * Every upstream value must be a Triple; anything else throws ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        val MapperImpl = (value as Triple<*, *, *>).first
        collector.emit(MapperImpl)
    }
}
