/*
 * Each collection of this flow runs the upstream through GroupByCollectorD, yielding role-keyed
 * member maps.
 */
package app.meeting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GroupByFlowD(
    private val flow: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(GroupByCollectorD(collector))
    }
}
