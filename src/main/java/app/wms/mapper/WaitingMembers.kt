package app.wms.mapper

import app.meeting2.RTCPMeetingsMember
import app.wms.model.WaitingMember

/**
 * The waiting room's members as the member list shows them: each waiting member's id and name.
 */
fun mapToParticipants(members: List<WaitingMember>): List<RTCPMeetingsMember>? =
    members.map { RTCPMeetingsMember(rtcpUserId = it.getId(), name = it.getName()) }
