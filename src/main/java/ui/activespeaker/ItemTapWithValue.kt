package ui.activespeaker

import androidx.compose.ui.geometry.Offset
import app.meeting2.RtcpMeetingsMember

/**
 * Ignores the tap offset and passes the captured member to callback.
 */
internal class ItemTapWithValue(
    private val callback: (RtcpMeetingsMember) -> Unit,
    private val item: RtcpMeetingsMember
) : (Offset) -> Unit {
    override fun invoke(p1: Offset) {
        callback(item)
    }

}
