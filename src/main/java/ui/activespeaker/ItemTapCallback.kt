package ui.activespeaker

import androidx.compose.ui.geometry.Offset
import app.meeting2.RtcpMeetingsMember

/**
 * Reports the member fixed at construction, whatever the tap offset.
 */
internal class ItemTapCallback(
    private val callback: (RtcpMeetingsMember) -> Unit,
    private val item: RtcpMeetingsMember
) : (Offset) -> Unit {
    override fun invoke(p1: Offset) {
        callback(item)
    }

}
