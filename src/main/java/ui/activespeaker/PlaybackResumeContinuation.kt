@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package ui.activespeaker

import app.meeting.viewmodel.MeetingViewModel

/**
 * Если `hasActiveSpeaker` ложно, а `pendingMicRequests.l()` истинно,
 * приостанавливается на вызове `pendingMicRequests.j()`.
 */
internal suspend fun resumePlayback(viewModel: MeetingViewModel) {
    // A null or non-Boolean hasActiveSpeaker value throws here instead of counting as false.
    if (!(viewModel.hasActiveSpeaker.value as Boolean)) {
        if (viewModel.pendingMicRequests.isVisible) {
            viewModel.pendingMicRequests.hide()
        }
    }
}
