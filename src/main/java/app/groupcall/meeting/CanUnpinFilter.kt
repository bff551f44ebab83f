package app.groupcall.meeting

import rtcp.meetings.model.MeetingMember

/**
 * True for a member who is pinned (in the spotlight); the pin option then offers unpinning.
 */
class CanUnpinFilter : (MeetingMember) -> Boolean {
    override fun invoke(member: MeetingMember): Boolean = member.isInSpotlight
}
