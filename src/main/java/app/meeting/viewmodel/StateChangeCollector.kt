/*
 * Collects the Boolean flow from the getUsers result and forwards each value to
 * StateChangeHandler, which sets autoJoin and then shows controls or schedules polling. A failed
 * result skips collection.
 */
package app.meeting.viewmodel

import app.fetch.MeetingClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

class StateChangeCollector(private val viewModel: MeetingViewModel) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(scope: CoroutineScope) {
        val result = MeetingClient.getInstanceOrCreate().getUsers()
        if (result.isSuccess) {
            (result.data as Flow<Boolean>)
                .collect { StateChangeHandler(viewModel).invoke(it) }
        }
    }
}
