package ui.activespeaker

import app.meeting.viewmodel.MeetingViewModel

suspend fun ReadyWaitSuspend(meetingViewModel: MeetingViewModel) {
            // Calls j() only when no panel is open and l() returns true.
            if (!meetingViewModel.anyPanelOpen.value && meetingViewModel.waitingQueue.l()) {
                meetingViewModel.waitingQueue.j()
            }
        }
