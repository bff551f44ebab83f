/*
 * Emits one meeting's member list into a flow collector, picking one of four repository searches
 * by two questions: whether stage members are excluded, and whether the participant has no
 * userInfo or restricted userInfo. Unrestricted participants get searches that also leave out
 * guests. Each successful result is wrapped in a flow and its items emitted; a failed search emits
 * nothing.
 */
package app.meeting

import rtcp.logging.RtcpLog
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class MeetingMembersCollector(
    private val excludeStage: Boolean,
    private val client: MeetingClientImpl,
    private val filter: String
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        // Used as the page size when the store has none, and only in the two stage-excluding
        // searches.
        val sortOrder = 7
        if (excludeStage) {
            val data = client.store.participant
            val userInfo = data?.userInfo
            // A participant with no userInfo is treated like a restricted one and gets the search
            // that keeps guests.
            if (userInfo == null || userInfo.isRestricted()) {
                val meetingId2 = client.store.meetingId!!
                val order = client.store.pageSize.value ?: sortOrder
                val result2 = client.repository.searchMembersExcludingStageMembers(meetingId2, order, filter)
                if (result2.isSuccess()) {
                    val members2 = GroupByFlowA(result2.getValueOrNull())
                    RtcpLog.debug(message = "getMeetingMembersExcludingStageMembers: members = $members2")
                    // emitAll forwards every item of the wrapped result before invoke returns.
                    collector.emitAll(members2)
                }
            } else {
                val meetingId2 = client.store.meetingId!!
                val order = client.store.pageSize.value ?: sortOrder
                val result = client.repository.searchMembersExcludingStageMembersAndGuests(meetingId2, order, filter)
                if (result.isSuccess()) {
                    val members2 = GroupByFlowB(result.getValueOrNull())
                    RtcpLog.debug(message = "getMeetingMembersExcludingStageMembersAndGuestsWithMemberRoleNone: members = $members2")
                    collector.emitAll(members2)
                }
            }
        } else {
            val data = client.store.participant
            val userInfo = data?.userInfo
            if (userInfo == null || userInfo.isRestricted()) {
                val meetingId2 = client.store.meetingId!!
                // Without excluding stage members, no page size is passed to the search.
                val result = client.repository.searchMeetingMembers(meetingId2, filter)
                if (result.isSuccess()) {
                    val members2 = GroupByFlowC(result.getValueOrNull())
                    RtcpLog.debug(message = "getMeetingMembers: members = $members2")
                    collector.emitAll(members2)
                }
            } else {
                val meetingId2 = client.store.meetingId!!
                val result = client.repository.searchMembersExcludingGuests(meetingId2, filter)
                if (result.isSuccess()) {
                    val members2 = GroupByFlowD(result.getValueOrNull())
                    RtcpLog.debug(message = "getMeetingMembersExcludingGuestsWithMemberRoleNone: members = $members2")
                    collector.emitAll(members2)
                }
            }
        }
    }
}
