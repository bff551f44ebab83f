/*
 * Collects a Boolean flow obtained from MeetingClient.getDisplayName and writes each value
 * straight into isMicMuted; on a failed result nothing is collected.
 */
package app.meeting.viewmodel

import app.fetch.MeetingClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class MicStatusLoader(private val viewModel: MeetingViewModel5) :
    suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val result = MeetingClient.getInstance().getDisplayName()
        if (result.isSuccess) {
            val micFlow = result.getOrThrow() as Flow<Boolean>

            // Suspends here until the flow ends, so Unit is returned only afterwards.
            micFlow.collectLatest { isMuted ->
                viewModel.isMicMuted.value = isMuted
            }
        }
        return Unit
    }
}
