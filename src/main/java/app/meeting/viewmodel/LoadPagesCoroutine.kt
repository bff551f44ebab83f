/*
 * Fetches polls, keys, quality state and guest count flows from the shared MeetingClient,
 * returning if any fetch fails, then combines them with screenSharePending. Each combined result,
 * a pair of pairs built by CombineTransform, is spread over chat, selection and grid state; the
 * grid falls back to a single tile when the list is empty.
 */
package app.meeting.viewmodel

import app.fetch.MeetingClient
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

internal class LoadPagesCoroutine(private val viewModel: MeetingViewModel) {
    suspend operator fun invoke(
        scope: kotlinx.coroutines.CoroutineScope,
    ) {
        // Fetches run in order, so a failure skips all later ones.
        val pollsResult = MeetingClient.getInstanceOrCreate().getPolls()
        if (!pollsResult.isSuccess) return
        val polls = pollsResult.getOrThrow()
        val keysResult = MeetingClient.getInstanceOrCreate().getKeys()
        if (!keysResult.isSuccess) return
        val keys = keysResult.getOrThrow()
        val qualityResult = MeetingClient.getInstanceOrCreate().getQualityState()
        if (!qualityResult.isSuccess) return
        val quality = qualityResult.getOrThrow()
        val guestsResult = MeetingClient.getInstanceOrCreate().getGuestsCount()
        if (!guestsResult.isSuccess) return
        val guests = guestsResult.getOrThrow()

        combine(
            polls,
            keys,
            quality,
            guests,
            viewModel.screenSharePending,
            MeetingStateCollectors.Loaders.CombineTransform()::invoke,
        ).collectLatest { pages ->
            viewModel.chatOpen.value = pages.second.second
            viewModel.selectedUserId.value = pages.second.first
            viewModel.selectedVideoId.value = pages.first.first
            val gridResult = pages.first.second
            // An empty grid with no tile leaves gridState unchanged.
            if (gridResult.isNotEmpty()) {
                viewModel.gridState.value = gridResult
            } else {
                val tileResult = pages.first.first
                if (tileResult != null) {
                    viewModel.gridState.value = listOf(tileResult)
                    viewModel.cameraOn.value = false
                }
            }
            viewModel.videoEnabled.value = false
            // screenSharePending is one of the combined inputs, so clearing it here feeds back
            // into the combine above.
            if (viewModel.chatOpen.value) {
                viewModel.screenSharePending.value = false
            }
        }
    }
}
