/*
 * Copies each non-null count from the client's member-count flow, requested with selected = false,
 * into the view model's retryCount; null values leave it unchanged.
 */
package app.meeting.viewmodel

import app.fetch.MeetingClient
import kotlinx.coroutines.CoroutineScope

class SecondIntFlowCollector(private val viewModel: MeetingViewModel5) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val userFlow =
            MeetingClient.instanceOrCreate.getMeetingsMemberCount(selected = false)
        if (userFlow.isSuccess) {
            val count = userFlow.valueOrNull!!
            count.collect { mem ->
                mem?.let {
                    viewModel.retryCount.value = it
                }
            }
        }
    }

}
