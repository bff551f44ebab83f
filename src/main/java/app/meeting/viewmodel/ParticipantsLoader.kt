/*
 * Collects the speakersUseCase flow of pairs, publishing each list as activeSpeakers and then
 * calling clearPendingRequestsFor; on a failed result it returns Unit at once.
 */
package app.meeting.viewmodel

import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class ParticipantsLoader(private val viewModel: MeetingViewModel5) :
    suspend (CoroutineScope) -> Any {

    override suspend operator fun invoke(scope: CoroutineScope): Any {
        val result = viewModel.speakersUseCase()
        if (result.isSuccess) {
            val flow: Flow<List<Pair<String, String?>>> =
                result.data as Flow<List<Pair<String, String?>>>

            // Each emitted list is copied into a fresh CopyOnWriteArrayList, and
            // clearPendingRequestsFor runs only after the state holds the new list.
            flow.collectLatest { participants ->
                viewModel.activeSpeakers.value =
                    CopyOnWriteArrayList(participants)

                viewModel.clearPendingRequestsFor()
            }
        }

        return Unit
    }
}
