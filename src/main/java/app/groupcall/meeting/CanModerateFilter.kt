package app.groupcall.meeting

import app.fetch.MeetingClient
import rtcp.meetings.model.MeetingMember

/**
 * True for another member whose audio is on and not restricted, while the user can manage; the
 * moderation option then mutes them.
 */
class CanModerateFilter : (MeetingMember) -> Boolean {
    override fun invoke(member: MeetingMember): Boolean {
        // Without a configuration the canManage check fails, so the filter returns false.
        val config = MeetingClient.getInstanceOrCreate().getNetworkState().value
        return config?.userId != member.rtcpUserId &&
                config?.userInfo?.canManage() == true &&
                member.isAudioEnabled && !member.isEnableAudioRestricted
    }
}
