/*
 * Maps a member to its rtcpUserId, without taking an index.
 */
package ui.activespeaker

import app.meeting2.RTCPMeetingsMember

internal object ItemKeyMapper : (RTCPMeetingsMember) -> Any? {
    override fun invoke(item: RTCPMeetingsMember): Any? = item.rtcpUserId
}
