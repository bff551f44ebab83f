/*
 * Passes the bound member to callback only when its viewType is USER at tap time; for any other
 * type, such as SCREEN_SHARE, the tap does nothing.
 */
package ui.activespeaker

import androidx.compose.ui.geometry.Offset
import app.meeting2.RTCPMeetingsMember
import app.meeting2.ShareType

internal class UserItemTapHandler(
    val item: RTCPMeetingsMember,
    val callback: (RTCPMeetingsMember) -> Unit
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        if (item.viewType == ShareType.USER) {
            callback(item)
        }
    }


}
