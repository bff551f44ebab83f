package com.zoho.zohopulse.main.event

import rtcp.meetings.model.MeetingMember

/**
 * Returns true for members that are not guests.
 */
object RtcpMemberNotActiveFilterSecond : Function1<MeetingMember, Boolean> {

    /**
     * Same test as RtcpMemberNotActiveFilter: only guests are rejected.
     */
    override fun invoke(rtcpMeetingsMember: MeetingMember): Boolean =
        !rtcpMeetingsMember.isGuest
}
