/*
 * Collects the Boolean flow from the getVideos result and copies each value into recordingOn
 * through FlagSetter. A failed result skips collection; otherwise this suspends while the flow
 * emits.
 */
package app.meeting.viewmodel

import app.fetch.MeetingClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

class FlagCollector(private val viewModel: MeetingViewModel) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(scope: CoroutineScope) {
        val result = MeetingClient.getInstanceOrCreate().getVideos()
        if (result.isSuccess) {
            (result.data as Flow<Boolean>)
                .collect { FlagSetter(viewModel).invoke(it) }
        }
    }
}
