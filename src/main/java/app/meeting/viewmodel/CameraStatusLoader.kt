/*
 * Collects a Boolean flow from MeetingClient and mirrors it into the view model's _muteState,
 * inverted; invoke suspends until the flow completes or the coroutine is cancelled.
 */
package app.meeting.viewmodel

import android.util.Log
import app.fetch.MeetingClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class CameraStatusLoader(private val viewModel: MeetingViewModel5) :
    suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {

        val result = MeetingClient.getInstance().getActiveMeetingsCount()
        if (result.isSuccess) {
            val flow = result.getOrThrow() as Flow<Boolean>

            flow.collectLatest { cameraStatus ->
                Log.d("RTCP", "_getCameraStatusUseCase ${flow}")
                // Inverts the emitted value: false gives true, true gives false.
                viewModel._muteState.value = cameraStatus == false
            }
        }
        return Unit
    }
}
