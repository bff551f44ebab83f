@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package ui.activespeaker

import app.meeting.viewmodel.MeetingViewModel

suspend fun ReadyWaitSuspend(meetingViewModel: MeetingViewModel) {
            // Calls j() only when no panel is open and l() returns true.
            if (!meetingViewModel.anyPanelOpen.value && meetingViewModel.waitingQueue.isVisible) {
                meetingViewModel.waitingQueue.hide()
            }
        }
