/*
 * Chooses which user id and name the view model's transcript holds, from the guestsCount and
 * qualityState flows. Both flows must be fetched successfully before anything is collected.
 */
package app.meeting.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

class PairFlowCollector(private val viewModel: MeetingViewModel5) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val guestsCount = MeetingClient.instanceOrCreate.guestsCount
        if (guestsCount.isSuccess) {
            val guestFlow = guestsCount.valueOrNull!!
            val qualityStateFlow = MeetingClient.instanceOrCreate.qualityState
            if (qualityStateFlow.isSuccess) {
                val qualityMemberFlow = qualityStateFlow.valueOrNull!!
                // A pair is emitted once both flows have a value, then again whenever either one
                // changes.
                val combinedFlow = guestFlow.combine(qualityMemberFlow) { guest, qualityMember ->
                    Pair(guest, qualityMember)
                }
                combinedFlow.collect { (guest, qualityMember) ->
                    viewModel.transcript.value = if (guest) Pair(
                        viewModel.preferences?.userId,
                        viewModel.preferences?.username
                    ) else Pair(
                        qualityMember?.rtcpUserId,
                        qualityMember?.name
                    )
                }

            }


        }

    }


}
