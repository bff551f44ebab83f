package app.groupcall.meeting

import app.fetch.AppContextHolder
import com.zoho.zohopulse.R
import rtcp.meetings.model.MeetingMember

/**
 * The label of the moderation option's alternate action (MeetingRepository.FetchMemberLauncher on a
 * restricted member: their hand is lowered), by the member's name.
 */
class SecondaryModerationLabelProvider : (MeetingMember) -> String {
    override fun invoke(member: MeetingMember): String =
        AppContextHolder.INSTANCE.context.resources.getString(R.string.lower_hand_of, member.name ?: "")
}
