/*
 * Reports true when callState holds VIDEO_DOWN or AV_DOWN, and false for null or any other state.
 */
package ui.activespeaker

import androidx.compose.runtime.MutableState
import app.meeting.viewmodel.CallState

internal class VideoDownCheck(
    private val callState: MutableState<CallState?>
) : () -> Boolean {
    override fun invoke(): Boolean {
        return callState.value == CallState.VIDEO_DOWN || callState.value == CallState.AV_DOWN
    }
}
