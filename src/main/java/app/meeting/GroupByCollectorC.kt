/*
 * Groups every incoming member list by role and forwards the resulting map, members kept in their
 * original order.
 */
package app.meeting

import app.meeting2.RTCPMeetingsMember
import kotlinx.coroutines.flow.FlowCollector

internal class GroupByCollectorC(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val KeyC = (value as List<RTCPMeetingsMember>).groupBy { it.role }
        collector.emit(KeyC)
    }
}
