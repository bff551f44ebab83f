/*
 * Mirrors every value of the client's waiting-room flow into isWaiting; invoke suspends while the
 * flow is collected and returns only if it completes.
 */
package app.meeting.viewmodel

import app.fetch.MeetingClient
import kotlinx.coroutines.CoroutineScope

class SecondSourceCollector(private val viewModel: MeetingViewModel5) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {

        val result = MeetingClient.instanceOrCreate.getWaitingRoom()
        if (result.isSuccess) {
            val waitingRoom = result.valueOrNull!!
            waitingRoom.collect {
                viewModel.isWaiting.value = it

            }
        }
    }

}
