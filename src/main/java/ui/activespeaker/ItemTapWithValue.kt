/*
 * Works like ItemTapCallback: it ignores the offset and hands the stored member to callback.
 */
package ui.activespeaker

import androidx.compose.ui.geometry.Offset
import app.meeting2.RTCPMeetingsMember

internal class ItemTapWithValue(
    private val callback: (RTCPMeetingsMember) -> Unit,
    private val item: RTCPMeetingsMember
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        callback(item)
    }

}
