package ui.activespeaker

import androidx.compose.ui.geometry.Offset
import app.meeting2.RtcpMeetingsMember

/**
 * Ignores the offset and always reports the member captured at construction.
 */
internal class TapWithItemHandler(
    private val callback: (RtcpMeetingsMember) -> Unit,
    private val item: RtcpMeetingsMember
) : (Offset) -> Unit {
    override fun invoke(p1: Offset) {
        callback(item)
    }
}
