/*
 * Collects the raisedHandsUseCase flow and publishes each emitted list of pairs to raisedHands as
 * a fresh CopyOnWriteArrayList copy.
 */
package app.meeting.viewmodel

import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class RaisedHandsLoader(private val viewModel: MeetingViewModel5) :
    suspend (CoroutineScope) -> Any {

    override suspend operator fun invoke(scope: CoroutineScope): Any {

        val result = viewModel.raisedHandsUseCase()
        if (result.isSuccess) {
            val flow = result.data as Flow<List<Pair<String, Boolean?>>>
            // Suspends until the flow completes; a failed result skips collection and returns Unit
            // immediately.
            flow.collectLatest {
                viewModel.raisedHands.value = CopyOnWriteArrayList(it)
            }
        }

        return Unit
    }
}
