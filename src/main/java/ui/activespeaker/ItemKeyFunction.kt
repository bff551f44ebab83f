package ui.activespeaker

import app.meeting2.RtcpMeetingsMember

/**
 * Ignores the index; the key is rtcpUserId alone, so equal ids give equal keys.
 */
internal object ItemKeyFunction : (Int, RtcpMeetingsMember) -> Any? {
    override fun invoke(p1: Int, item: RtcpMeetingsMember): Any? = item.rtcpUserId

}
