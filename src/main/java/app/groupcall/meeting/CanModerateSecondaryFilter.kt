package app.groupcall.meeting

import app.fetch.MeetingClient
import rtcp.meetings.model.MeetingMember

/**
 * True for another member whose audio is restricted, while the user can manage; the moderation
 * option then offers its alternate action (lowering the member's hand).
 */
class CanModerateSecondaryFilter : (MeetingMember) -> Boolean {
    override fun invoke(member: MeetingMember): Boolean {
        val config = MeetingClient.getInstanceOrCreate().getNetworkState().value
        return config?.userId != member.rtcpUserId &&
                config?.userInfo?.canManage() == true &&
                member.isEnableAudioRestricted
    }
}
