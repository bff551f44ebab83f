package app.groupcall.meeting

import app.fetch.MeetingClient
import rtcp.meetings.model.ApiResult
import rtcp.meetings.model.MeetingMember
import rtcp.meetings.model.toApiResult

/**
 * Mutes a member (the moderation option's action). On success the repository's member options are
 * published again, since the member's audio state decides which of them apply. The caller runs it
 * on the IO dispatcher.
 */
class ModerationRequest(
    private val member: MeetingMember,
    private val meetingRepository: MeetingRepository,
) {
    suspend fun execute(): ApiResult {
        val result = MeetingClient.getInstanceOrCreate().muteParticipant(member.rtcpUserId).toApiResult()
        if (result.isSuccess) {
            meetingRepository.getNext()
        }
        return result
    }
}
