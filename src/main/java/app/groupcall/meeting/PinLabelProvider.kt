package app.groupcall.meeting

import app.fetch.AppContextHolder
import com.zoho.zohopulse.R
import rtcp.meetings.model.MeetingMember

/**
 * The label of the pin option: the same for every member.
 */
class PinLabelProvider : (MeetingMember) -> String {
    override fun invoke(member: MeetingMember): String =
        AppContextHolder.INSTANCE.context.resources.getString(R.string.pin_for_everyone)
}
