/*
 * Forwards each Long? downstream as an Int?, with null staying null and large values keeping only
 * their low 32 bits through toInt.
 */
package R8

import kotlinx.coroutines.flow.FlowCollector

internal class LongToIntFlowCollector(
    private val collector: FlowCollector<Int?>
) : FlowCollector<Long?> {

    override suspend fun emit(value: Long?) {
        collector.emit(value?.toInt())
    }
}
