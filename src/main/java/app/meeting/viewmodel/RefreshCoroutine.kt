/*
 * For each value of the local participant's user ACL flow, sets whiteboardOpen, recomputes
 * noiseSuppression and refreshes panel state; it returns when there is no local participant or the
 * flow is null.
 */
package app.meeting.viewmodel

import kotlinx.coroutines.flow.collectLatest

internal class RefreshCoroutine(private val viewModel: MeetingViewModel) {
    suspend operator fun invoke(coroutineScope: kotlinx.coroutines.CoroutineScope) {
        val local = viewModel.localParticipant ?: return
        local.userAclValueFlow?.collectLatest { value ->
            viewModel.whiteboardOpen.value = value
            // Off only when remote control is granted but recording is not.
            viewModel.noiseSuppression.value = viewModel.audioEnabledHint.value ||
                viewModel.localParticipant?.isUserAclRemoteControl != true ||
                viewModel.localParticipant?.isCommonAclRecording == true
            viewModel.refreshAnyPanelOpen()
        }
    }
}
