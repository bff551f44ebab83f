package app.groupcall.meeting

import app.fetch.AppContextHolder
import com.zoho.zohopulse.R
import rtcp.meetings.model.MeetingMember

/**
 * The label of the moderation option: mute the member, by name (empty when the member has none).
 */
class ModerationLabelProvider : (MeetingMember) -> String {
    override fun invoke(member: MeetingMember): String =
        AppContextHolder.INSTANCE.context.resources.getString(R.string.mute_member, member.name ?: "")
}
