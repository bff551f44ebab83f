/*
 * Mirrors the client's recording-state flow into the view model's activeSpeakerId; each non-null
 * value also turns audio on and refreshes meeting state.
 */
package app.meeting.viewmodel

import app.fetch.MeetingClient
import app.meeting2.PrimaryAdminAssignedNotifierData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class ItemFlowCollector2(private val viewModel: MeetingViewModel2) {
    suspend fun run() {
        val client = MeetingClient.instanceOrCreate
        val recordingState = client.getRecordingState()
        // A failed lookup ends run quietly, so nothing is collected.
        if (!recordingState.isSuccess) return
        val flow = recordingState.getOrNull() as Flow<PrimaryAdminAssignedNotifierData?>
        flow.collectLatest { it: PrimaryAdminAssignedNotifierData? ->
            if (it != null) {
                viewModel.audioOn.value = true
                viewModel.refreshMeetingState()
            }
            // Stored even when null, so a null emission clears the previous value.
            viewModel.activeSpeakerId.value = it
        }
    }
}
