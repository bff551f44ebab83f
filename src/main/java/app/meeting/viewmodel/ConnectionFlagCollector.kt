/*
 * Collects the Boolean flow from the getFavoritesCount result and passes each value to
 * ConnectionFlagUpdater, which updates audioEnabledHint and noiseSuppression. A failed result
 * skips collection.
 */
package app.meeting.viewmodel

import app.fetch.MeetingClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

class ConnectionFlagCollector(private val viewModel: MeetingViewModel) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(scope: CoroutineScope) {
        val result = MeetingClient.getInstanceOrCreate().getFavoritesCount()
        if (result.isSuccess) {
            (result.data as Flow<Boolean>)
                .collect { ConnectionFlagUpdater(viewModel).invoke(it) }
        }
    }
}
