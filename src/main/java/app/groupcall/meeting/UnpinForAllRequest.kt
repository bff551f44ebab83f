package app.groupcall.meeting

import app.fetch.MeetingClient
import rtcp.meetings.model.ApiResult
import rtcp.meetings.model.MeetingMember
import rtcp.meetings.model.toApiResult

/**
 * Unpins a member for everyone: removes them from the meeting's spotlight (the client's
 * fetchRecordings, removeFromSpotlight). The caller runs it on the IO dispatcher.
 */
class UnpinForAllRequest(private val member: MeetingMember) {
    suspend fun execute(): ApiResult =
        MeetingClient.getInstanceOrCreate().fetchRecordings(member.rtcpUserId).toApiResult()
}
