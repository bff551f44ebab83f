/*
 * A suspending callback that calls hide on the view model's bottom sheet state, so it must be
 * invoked from a coroutine rather than plain UI code.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package ui.activespeaker

import app.meeting.viewmodel.GroupCallViewModel
import kotlinx.coroutines.CoroutineScope

private class OutputStateCollectorThird(
    private val viewModel: GroupCallViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.bottomSheetState.hide()
    }
}
