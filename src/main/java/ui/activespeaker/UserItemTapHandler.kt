package ui.activespeaker

import androidx.compose.ui.geometry.Offset
import app.meeting2.RtcpMeetingsMember
import app.meeting2.ShareType

internal class UserItemTapHandler(
    val item: RtcpMeetingsMember,
    val callback: (RtcpMeetingsMember) -> Unit
) : (Offset) -> Unit {
    /**
     * Only members whose viewType is USER reach callback; other share types are dropped without
     * notice.
     */
    override fun invoke(p1: Offset) {
        if (item.viewType == ShareType.USER) {
            callback(item)
        }
    }


}
