/*
 * Converts each emitted member list into a role-to-members map and hands it on; a non-List value
 * throws ClassCastException.
 */
package app.meeting

import app.meeting2.RTCPMeetingsMember
import kotlinx.coroutines.flow.FlowCollector

internal class GroupByCollectorD(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val KeyD = (value as List<RTCPMeetingsMember>).groupBy { it.role }
        collector.emit(KeyD)
    }
}
