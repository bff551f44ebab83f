/*
 * Requests a status flow from the shared MeetingClient instance and mirrors each emitted value
 * into the view model's cameraOn flag, logging every value and any failed request.
 */
package app.meeting.viewmodel

import android.util.Log
import app.fetch.MeetingClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import telviren.api.ClientResult

/**
 * Collects the video status into the view model and logs a failed request.
 */
class VideoStatusLoader(private val viewModel: MeetingViewModel2) {
    
    suspend fun runVideoLoad(scope: CoroutineScope) {
        val result = MeetingClient.getInstanceOrCreate().getActiveMeetingsCount()
        if (result.isSuccess()) {
            result.getData().collectLatest { state ->
                Log.d("RTCP", "getVideoStatus $state")
                // Only an emitted false sets cameraOn to true; true and null both set it to false.
                viewModel.cameraOn.value = state == false
            }
        }
        // Reached only after collection ends or the request failed.
        if (!result.isSuccess()) {
            val error = result.getError() as ClientResult.ErrorInfo
            Log.d("RTCP", " getVideoStatus onFailure $error")
        }
    }
}
