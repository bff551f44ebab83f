/*
 * createAndInvoke opens the given meeting member's profile on the activity, passing user id and
 * name.
 */
package com.zoho.zohopulse.main.event

import rtcp.meetings.model.MeetingMember

class MemberJoinCoroutine(
    private val activity: BroadcastRedirectActivity,
    private val member: MeetingMember
) {
    fun createAndInvoke() {
        activity.openProfile(member.userId, member.name)
    }
}
