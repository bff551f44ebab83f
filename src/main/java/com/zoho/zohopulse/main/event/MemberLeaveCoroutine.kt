/*
 * createAndInvoke starts a chat on the activity with the given meeting member's user id.
 */
package com.zoho.zohopulse.main.event

import rtcp.meetings.model.MeetingMember

class MemberLeaveCoroutine(
    private val activity: BroadcastRedirectActivity,
    private val member: MeetingMember
) {
    fun createAndInvoke() {
        activity.startChatWithUser(member.userId)
    }
}
