/*
 * Turns recording off on the view model, then closes hiddenSheet in a coroutine.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package ui.activespeaker

import app.meeting.viewmodel.MeetingViewModel5
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MuteLocalAction(
    private val viewModel: MeetingViewModel5,
    private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        viewModel.setRecording(false)
        // hide() suspends, so it is launched in the given scope and invoke returns right after
        // setRecording.
        scope.launch {
            viewModel.hiddenSheet.hide()
        }
    }
}
