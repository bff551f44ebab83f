/*
 * Collects participant lists from the view model's audio manager result and stores each one in
 * menuItems as a copy-on-write list, then asks the view model to refresh its panel state.
 */
package app.meeting.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import java.util.concurrent.CopyOnWriteArrayList

class  ParticipantListFetch(private val viewModel: MeetingViewModel) {
    suspend fun runWith(scope: CoroutineScope) {
        val result = viewModel.getAudioManager().result
        if (result.isSuccess) {
            result.data.collectLatest { participantsList ->
               viewModel.menuItems.value = CopyOnWriteArrayList(participantsList)
               viewModel.refreshAnyPanelOpen()
            }
        }
    }
}
