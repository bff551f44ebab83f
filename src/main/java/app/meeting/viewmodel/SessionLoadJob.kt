package app.meeting.viewmodel

import app.fetch.MeetingClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the client's expiry state flow into the view model when the request succeeds.
 */
class SessionLoadJob(private val viewModel: MeetingViewModel2) {
    
    suspend fun runLoad(scope: CoroutineScope) {
        val result = MeetingClient.getInstanceOrCreate().getExpiryState()
        if (result.isSuccess()) {
            // Suspends for as long as the flow keeps emitting; nothing is collected if the request
            // fails.
            result.getData().collectLatest(ApplyFlag(viewModel))
        }
    }
}
