/*
 * Copies each value of the client's camera-state flow into breakoutRoom; a failed request returns
 * without collecting and leaves it unchanged.
 */
package app.meeting.viewmodel

import app.fetch.MeetingClient
import kotlinx.coroutines.CoroutineScope

class SecondaryFlowCollector(private val viewModel: MeetingViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val cam = MeetingClient.getInstanceOrCreate().getCameraState()
        if (cam.isSuccess) {
            cam.getOrNull()?.collect { data ->
                viewModel.breakoutRoom.value = data
            }
        }
    }
}
