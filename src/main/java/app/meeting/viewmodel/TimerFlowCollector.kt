/*
 * Turns the client's video-state flow into a formatted remaining-time string in userDisplayName;
 * each non-null value also turns audio on, refreshes meeting state and starts the recording
 * controller, while null clears the text.
 */
package app.meeting.viewmodel

import app.fetch.MeetingClient
import app.meeting2.PlaybackPosition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class TimerFlowCollector(private val viewModel: MeetingViewModel2) {
    suspend fun run() {
        val client = MeetingClient.instanceOrCreate
        val videoState = client.getVideoState()
        if (!videoState.isSuccess) return
        val flow = videoState.getOrNull() as Flow<PlaybackPosition?>
        flow.collectLatest { it: PlaybackPosition? ->
            if (it != null) {
                viewModel.audioOn.value = true
                viewModel.refreshMeetingState()
                // start is called on every non-null emission, not only the first.
                viewModel.recordingController.start()
                val currentMeeting = viewModel.currentMeeting
                // Remaining time is measured from the meeting's join time when known
                val remainingTime = if (currentMeeting != null) {
                    // E.g. duration 60000, startTime 1000, joinTime 21000 gives 60000 - 20000 =
                    // 40000; the value is computed once per emission and does not tick.
                    it.duration - (currentMeeting.joinTime - it.startTime)
                } else {
                    it.duration - (System.currentTimeMillis() - it.startTime)
                }
                viewModel.userDisplayName.value = TimeUtils.formatDuration(remainingTime)
            } else {
                viewModel.userDisplayName.value = ""
            }
        }
    }
}
