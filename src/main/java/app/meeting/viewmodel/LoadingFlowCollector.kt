/*
 * Mirrors the client's upload-state Boolean flow into meetingLocked; a true value also turns audio
 * on and refreshes meeting state, while false only updates meetingLocked.
 */
package app.meeting.viewmodel

import app.fetch.MeetingClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class LoadingFlowCollector(private val viewModel: MeetingViewModel2) {
    suspend fun run() {
        val client = MeetingClient.instanceOrCreate
        val uploadState = client.getUploadState()
        // On failure run returns and nothing is collected.
        if (!uploadState.isSuccess) return
        val flow = uploadState.getOrNull() as Flow<Boolean>
        flow.collectLatest { it: Boolean ->
            if (it) {
                viewModel.audioOn.value = true
                viewModel.refreshMeetingState()
            }
            viewModel.meetingLocked.value = it
        }
    }
}
