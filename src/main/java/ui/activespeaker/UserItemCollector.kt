/*
 * Pointer-input block for a member tile. detectTapGestures sends double taps to a
 * UserItemTapHandler, which forwards the member only when its viewType is USER. It sends single
 * taps to a UserItemPressHandler, which runs onPress.
 */
package ui.activespeaker

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope
import app.meeting2.RTCPMeetingsMember

internal class UserItemCollector(
    private val item: RTCPMeetingsMember,
    private val callback: (RTCPMeetingsMember) -> Unit,
    private val onPress: () -> Unit
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        val onUserTap = UserItemTapHandler(
            item = item,
            callback = callback
        )
        val onResetPress = UserItemPressHandler(onPress)
        scope.detectTapGestures(onDoubleTap = onUserTap, onTap = onResetPress)
    }

}
