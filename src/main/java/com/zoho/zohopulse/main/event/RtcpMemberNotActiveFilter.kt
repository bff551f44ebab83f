package com.zoho.zohopulse.main.event

import rtcp.meetings.model.MeetingMember

/**
 * Returns true for members that are not guests.
 */
object RtcpMemberNotActiveFilter : Function1<MeetingMember, Boolean> {

    /**
     * Keeps non-guest members; guest status is the only test.
     */
    override fun invoke(rtcpMeetingsMember: MeetingMember): Boolean =
        !rtcpMeetingsMember.isGuest
}
