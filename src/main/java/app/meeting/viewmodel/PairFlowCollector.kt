/*
 * Requests the getQuestions flow and then the getRoles flow, stopping if either result failed. It
 * then pairs their latest values through PairCombiner and passes each pair to EitherFlagUpdater,
 * which sets pinned.
 */
package app.meeting.viewmodel

import app.fetch.MeetingClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

class PairFlowCollector(private val viewModel: MeetingViewModel) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(scope: CoroutineScope) {
        val primaryResult = MeetingClient.getInstanceOrCreate().getQuestions()
        if (!primaryResult.isSuccess) return
        val primary = primaryResult.data as Flow<Boolean>
        val secondaryResult = MeetingClient.getInstanceOrCreate().getRoles()
        if (!secondaryResult.isSuccess) return
        val secondary = secondaryResult.data as Flow<Boolean>
        // Nothing reaches pinned until both flows have emitted at least once.
        combine(primary, secondary) { first, second -> PairCombiner().invoke(first, second) }
            .collect { EitherFlagUpdater(viewModel).invoke(it) }
    }
}
