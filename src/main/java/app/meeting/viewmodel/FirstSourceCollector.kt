/*
 * Passes each joined-meetings count emitted by the client to the view model's navigation bar
 * update; nothing is collected if fetching that flow fails.
 */
package app.meeting.viewmodel

import app.fetch.MeetingClient
import kotlinx.coroutines.CoroutineScope

class FirstSourceCollector(private val viewModel: MeetingViewModel5) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {

        val result = MeetingClient.instanceOrCreate.getJoinedMeetingsCount()
        if (result.isSuccess) {
            val meetingsCount = result.valueOrNull!!
            meetingsCount.collect {
                viewModel.updateNavigationBarVisibility(it)
            }

        }


    }

}
