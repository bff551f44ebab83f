/*
 * Ignores the offset and calls callback with the member captured at construction.
 */
package ui.activespeaker

import androidx.compose.ui.geometry.Offset
import app.meeting2.RTCPMeetingsMember

internal class TapWithItemHandler(
    private val callback: (RTCPMeetingsMember) -> Unit,
    private val item: RTCPMeetingsMember
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        callback(item)
    }
}
