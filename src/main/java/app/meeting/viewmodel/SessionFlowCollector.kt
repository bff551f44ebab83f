/*
 * Mirrors the client's owner-state flow into cameraDeviceState; each non-null value also turns
 * audio on and refreshes meeting state before being stored.
 */
package app.meeting.viewmodel

import app.fetch.MeetingClient
import app.meeting2.RecordingNotifierData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class SessionFlowCollector(private val viewModel: MeetingViewModel2) {
    suspend fun run() {
        val client = MeetingClient.instanceOrCreate
        val ownerState = client.getOwnerState()
        // If the flow cannot be obtained, run returns at once and never collects.
        if (!ownerState.isSuccess) return
        val flow = ownerState.getOrNull() as Flow<RecordingNotifierData?>
        flow.collectLatest { it: RecordingNotifierData? ->
            if (it != null) {
                viewModel.audioOn.value = true
                viewModel.refreshMeetingState()
            }
            viewModel.cameraDeviceState.value = it
        }
    }
}
