package app.meeting.actions

import app.feed.StreamView
import app.fetch.MeetingClient
import app.meeting2.RTCPMeetingsMember
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map

/**
 * The members the meeting lists, invited ones included (the client's getGuests), keyed by their
 * user id. A failed read gives a flow that emits nothing.
 */
class InvitedParticipantsUseCase(private val meetingRepository: StreamView) {
    operator fun invoke(): Flow<Map<String, Any>> =
        MeetingClient.getInstance().getGuests().valueOrNull?.map { members ->
            members.orEmpty().filterIsInstance<RTCPMeetingsMember>().associateBy { it.rtcpUserId }
        } ?: emptyFlow()
}
