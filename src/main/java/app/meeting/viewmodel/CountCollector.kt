/*
 * Requests the member count flow from the shared MeetingClient and copies each non-null count into
 * the view model's participantCount.
 */
package app.meeting.viewmodel

import app.fetch.MeetingClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects the member count; more than one member turns the screen sharing flag on.
 */
class CountCollector(private val viewModel: MeetingViewModel2) {
    
    suspend fun runCount(scope: CoroutineScope) {
        val result = MeetingClient.getInstanceOrCreate().getMeetingsMemberCount()
        if (result.isSuccess()) {
            result.getData().collectLatest { count ->
                if (count != null) {
                    viewModel.participantCount.value = count
                    // The flag is only ever set to true here, so counts 2 then 1 leave
                    // screenSharing true.
                    if (count > 1) {
                        viewModel.screenSharing.value = true
                    }
                }
            }
        }
    }
}
