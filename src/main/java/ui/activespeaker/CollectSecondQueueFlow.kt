/*
 * Wraps a suspending hide() on the view model's chatSheet as a block that a caller can pass to a
 * coroutine launcher.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package ui.activespeaker

import app.meeting.viewmodel.MeetingViewModel5
import kotlinx.coroutines.CoroutineScope

internal class CollectSecondQueueFlow(private val viewModel: MeetingViewModel5) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.chatSheet.hide()
    }
}
