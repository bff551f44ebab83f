/*
 * Passes each Long? on to a downstream Int? collector, keeping null and truncating with toInt, so
 * 4294967297 arrives as 1.
 */
package R8

import kotlinx.coroutines.flow.FlowCollector

internal class LongToIntCollector(private val collector: FlowCollector<Int?>) :
    FlowCollector<Long?> {
    public override suspend fun emit(value: Long?) {
        collector.emit(value?.toInt())
    }

}
