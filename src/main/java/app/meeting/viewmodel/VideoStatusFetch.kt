/*
 * Mirrors each value from the meeting client's getActiveMeetingsCount flow into cameraOn and logs
 * it under RTCP; if the result reports failure, it logs the error instead.
 */
package app.meeting.viewmodel

import android.util.Log
import app.fetch.MeetingClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class VideoStatusFetch(private val viewModel: MeetingViewModel) {

    suspend fun runWith(scope: CoroutineScope) {
            val result = MeetingClient.getInstance().getActiveMeetingsCount()
            if (result.isSuccess) {
                // collectLatest suspends until the flow completes, so runWith does not return
                // while values keep arriving.
                result.data.collectLatest { status ->
                    Log.d("RTCP", "getVideoStatus " + status)
                    viewModel.cameraOn.value = status==false
                }
            }
            if (!result.isSuccess) {
                Log.d("RTCP", " getVideoStatus " + "onFailure " + result.error)
            }
        }
}
