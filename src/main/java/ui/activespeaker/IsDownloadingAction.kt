/*
 * Reports whether the call state is VIDEO_DOWN or AV_DOWN, and returns false for any other state,
 * null included.
 */
package ui.activespeaker

import androidx.compose.runtime.MutableState
import app.meeting.viewmodel.CallState

class IsDownloadingAction(private val callState: MutableState<CallState?>) : () -> Boolean {
    override fun invoke(): Boolean {
        return when {
            callState.value == CallState.VIDEO_DOWN -> true
            callState.value == CallState.AV_DOWN -> true
            else -> false
        }
    }
}
