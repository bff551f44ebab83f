/*
 * Copies each value of the client's breakout-state flow into recordingState; a failed request
 * returns without collecting and leaves it unchanged.
 */
package app.meeting.viewmodel

import app.fetch.MeetingClient
import kotlinx.coroutines.CoroutineScope

class ServiceFlowCollector(private val viewModel: MeetingViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val state = MeetingClient.getInstanceOrCreate().getBreakoutState()
        if (state.isSuccess) {
            state.getOrNull()?.collect { data ->
                viewModel.recordingState.value = data
            }
        }
    }
}
