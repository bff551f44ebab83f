package app.meeting

import kotlin.Triple as u_2
import kotlinx.coroutines.flow.FlowCollector

internal class ItemMappingCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
    /**
     * Every upstream value must be a u_2; anything else throws ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        val MapperImpl = (value as u_2<*, *, *>).first
        collector.emit(MapperImpl)
    }
}
