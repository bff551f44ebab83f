/*
 * Mirrors the boolean notes flow from the shared MeetingClient into bottomSheetOpen, and returns
 * without collecting if fetching that flow fails.
 */
package app.meeting.viewmodel

import app.fetch.MeetingClient
import kotlinx.coroutines.flow.collectLatest

internal class ObserveFlagCoroutine(private val viewModel: MeetingViewModel) {
    suspend operator fun invoke(
        scope: kotlinx.coroutines.CoroutineScope,
    ) {
        val notesResult = MeetingClient.getInstanceOrCreate().getNotes()
        if (!notesResult.isSuccess) return
        notesResult.getOrThrow().collectLatest { isOpen ->
            viewModel.bottomSheetOpen.value = isOpen
        }
    }
}
