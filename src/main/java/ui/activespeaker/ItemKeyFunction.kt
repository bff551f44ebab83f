/*
 * Key function that ignores the index and returns the member's rtcpUserId.
 */
package ui.activespeaker

import app.meeting2.RTCPMeetingsMember

internal object ItemKeyFunction : (Int, RTCPMeetingsMember) -> Any? {
    override fun invoke(index: Int, item: RTCPMeetingsMember): Any? = item.rtcpUserId

}
