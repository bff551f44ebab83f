/*
 * Fetches two flows from the shared MeetingClient and keeps chatOpen true whenever either flow's
 * latest value is true. If either fetch does not report success, nothing is collected.
 */
package app.meeting.viewmodel

import app.fetch.MeetingClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

internal class CombinedFlowCollector(
    private val viewModel: MeetingViewModel2
) {
    suspend fun invokeWith(scope: CoroutineScope) {
        MeetingClient.instanceOrCreate.getQuestions().takeIf { it.isSuccess() }?.run {
            valueOrNull.apply first@{
                MeetingClient.instanceOrCreate.getRoles().takeIf { it.isSuccess() }?.run {
                    valueOrNull.apply {
                        // combine emits only after both flows have emitted once, then again on
                        // each new value from either. For example, (false, true) gives chatOpen =
                        // true. collect suspends until the combined flow completes.
                        this@first.combine(this) { a, b -> Pair(a, b) }
                            .collect { viewModel.chatOpen.value = it.first || it.second }
                    }
                }
            }
        }
    }
}
