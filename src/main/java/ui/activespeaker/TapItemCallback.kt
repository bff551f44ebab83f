package ui.activespeaker

import androidx.compose.ui.geometry.Offset
import app.meeting2.RtcpMeetingsMember

/**
 * Forwards the captured member to callback; the offset argument is unused.
 */
internal class TapItemCallback(
    private val callback: (RtcpMeetingsMember) -> Unit,
    private val item: RtcpMeetingsMember
) : (Offset) -> Unit {
    override fun invoke(p1: Offset) {
        callback(item)
    }
}
