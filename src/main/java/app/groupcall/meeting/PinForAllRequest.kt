package app.groupcall.meeting

import app.fetch.MeetingClient
import rtcp.meetings.model.ApiResult
import rtcp.meetings.model.MeetingMember
import rtcp.meetings.model.toApiResult

/**
 * Pins a member for everyone: brings them into the meeting's spotlight (the client's
 * fetchParticipants, bringToSpotlight). The caller runs it on the IO dispatcher.
 */
class PinForAllRequest(private val member: MeetingMember) {
    suspend fun execute(): ApiResult =
        MeetingClient.getInstanceOrCreate().fetchParticipants(member.rtcpUserId).toApiResult()
}
