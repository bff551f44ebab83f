/*
 * Mirrors the client's whiteboard-state flow into pinnedParticipantId; each non-null value also
 * turns audio on and refreshes meeting state, and a null value clears the field.
 */
package app.meeting.viewmodel

import app.fetch.MeetingClient
import app.meeting2.AlbumDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class UserFlowCollector(private val viewModel: MeetingViewModel2) {
    suspend fun run() {
        val client = MeetingClient.instanceOrCreate
        val whiteboardState = client.getWhiteboardState()
        // A failed lookup ends run without collecting.
        if (!whiteboardState.isSuccess) return
        val flow = whiteboardState.getOrNull() as Flow<AlbumDetail?>
        flow.collectLatest { it: AlbumDetail? ->
            if (it != null) {
                viewModel.audioOn.value = true
                viewModel.refreshMeetingState()
            }
            viewModel.pinnedParticipantId.value = it
        }
    }
}
