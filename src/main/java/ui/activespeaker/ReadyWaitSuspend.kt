@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package ui.activespeaker

import app.meeting.viewmodel.MeetingViewModel

suspend fun ReadyWaitSuspend(meetingViewModel: MeetingViewModel) {
            // Calls hide() only when no panel is open and isVisible returns true.
            if (!meetingViewModel.anyPanelOpen.value && meetingViewModel.waitingQueue.isVisible) {
                meetingViewModel.waitingQueue.hide()
            }
        }
