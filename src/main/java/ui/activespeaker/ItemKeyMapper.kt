package ui.activespeaker

import app.meeting2.RtcpMeetingsMember

/**
 * Returns the member's rtcpUserId as its key; members sharing an id get equal keys.
 */
internal object ItemKeyMapper : (RtcpMeetingsMember) -> Any? {
    override fun invoke(item: RtcpMeetingsMember): Any? = item.rtcpUserId
}
