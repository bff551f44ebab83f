package app.groupcall.meeting

import rtcp.meetings.model.MeetingMember
import rtcp.meetings.model.MemberActivity

/**
 * True for an active member who is not pinned (in the spotlight) yet.
 */
class CanPinFilter : (MeetingMember) -> Boolean {
    override fun invoke(member: MeetingMember): Boolean =
        member.memberType == MemberActivity.ACTIVE && !member.isInSpotlight
}
