/*
 * Binds one member to a callback; each tap passes that member and never the offset.
 */
package ui.activespeaker

import androidx.compose.ui.geometry.Offset
import app.meeting2.RTCPMeetingsMember

internal class TapItemCallback(
    private val callback: (RTCPMeetingsMember) -> Unit,
    private val item: RTCPMeetingsMember
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        callback(item)
    }
}
