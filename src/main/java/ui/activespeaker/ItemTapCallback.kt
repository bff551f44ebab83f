/*
 * Tap callback bound to one member: whatever the offset, it passes that member to callback.
 */
package ui.activespeaker

import androidx.compose.ui.geometry.Offset
import app.meeting2.RTCPMeetingsMember

internal class ItemTapCallback(
    private val callback: (RTCPMeetingsMember) -> Unit,
    private val item: RTCPMeetingsMember
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        callback(item)
    }

}
