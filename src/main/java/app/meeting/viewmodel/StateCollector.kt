/*
 * Each time commonAclFlow emits, recomputes three view-model flags from the local participant's
 * ACL properties, ignoring the emitted value. With no local participant, the call returns at once.
 */
package app.meeting.viewmodel

import app.groupcall.meeting.CallFeatures
import kotlinx.coroutines.CoroutineScope

class StateCollector(private val viewModel: MeetingViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.localParticipant?.commonAclFlow?.collect { commonAcl ->
            viewModel.participantsOpen.value = viewModel.localParticipant?.isCommonAclVideo == true
            viewModel.cameraPermission.value = viewModel.localParticipant?.isCommonAclScreenShare != true
                && !CallFeatures.isCommonAclVideo()
            // localParticipant is read again on each emission, so if it becomes null, the second
            // clause is true and noiseSuppression becomes true.
            viewModel.noiseSuppression.value = viewModel.audioEnabledHint.value
                || viewModel.localParticipant?.isUserAclRemoteControl != true
                || viewModel.localParticipant?.isCommonAclRecording == true
        }
    }
}
