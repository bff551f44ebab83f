/*
 * Copies the meeting member-count flow into participantCount, ignoring null counts; any count
 * above one also sets reactionVisible.
 */
package app.meeting.viewmodel

import app.fetch.MeetingClient
import kotlinx.coroutines.CoroutineScope

class CountFlowCollector(private val viewModel: MeetingViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val resp = MeetingClient.getInstanceOrCreate().getMeetingsMemberCount()
        if (resp.isSuccess) {
            resp.getOrNull()?.collect { count ->
                if (count != null) {
                    viewModel.participantCount.value = count
                    // This only ever sets reactionVisible to true, so a later count of one still
                    // leaves reactions shown.
                    if (count > 1) viewModel.reactionVisible.value = true
                }
            }
        }
    }
}
