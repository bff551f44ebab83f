@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package ui.activespeaker

import app.meeting.viewmodel.MeetingViewModel

/**
 * Если `hasActiveSpeaker` ложно, а `pendingMicRequests.isVisible` истинно,
 * приостанавливается на вызове `pendingMicRequests.hide()`.
 */
internal suspend fun resumePlayback(viewModel: MeetingViewModel) {
    if (!viewModel.hasActiveSpeaker.value) {
        if (viewModel.pendingMicRequests.isVisible) {
            viewModel.pendingMicRequests.hide()
        }
    }
}
