/*
 * Collects a Boolean flow read from MeetingClient.eventsCount and copies each value into
 * isReacting, suspending until that flow completes.
 */
package app.meeting.viewmodel

import app.fetch.MeetingClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class VideoStatusLoader(private val viewModel: MeetingViewModel5) :
    suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(p1: CoroutineScope): Any? {
        val result = MeetingClient.getInstance().eventsCount
        if (result.isSuccess) {
            // Failed results skip collection and return Unit right away.
            val videoFlow = result.getOrThrow() as Flow<Boolean>

            videoFlow.collectLatest { isVideoEnabled ->
                viewModel.isReacting.value = isVideoEnabled
            }
        }
        return Unit
    }
}
