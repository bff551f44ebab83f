/*
 * Copies each member count from the client's member-count flow, requested with default arguments,
 * into the view model's selectedIndex.
 */
package app.meeting.viewmodel

import app.fetch.MeetingClient
import kotlinx.coroutines.CoroutineScope

class IntFlowCollector(private val viewModel: MeetingViewModel5) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val userFlow = MeetingClient.instanceOrCreate.getMeetingsMemberCount()
        if (userFlow.isSuccess) {
            val count = userFlow.valueOrNull!!
            count.collect { mem ->
                mem?.let {
                    viewModel.selectedIndex.value = it

                }
            }
        }
    }

}
