/*
 * Copies each boolean from the reaction controller's result flow into captionsEnabled.
 */
package app.meeting.viewmodel

import kotlinx.coroutines.flow.collectLatest

internal class CheckResultCoroutine(private val viewModel: MeetingViewModel) {
    suspend operator fun invoke(coroutineScope: kotlinx.coroutines.CoroutineScope) {
        val result = viewModel.reactionController.result
        // A failed result means nothing is collected and invoke returns immediately.
        if (result.isSuccess) {
            result.getOrThrow().collectLatest { value ->
                viewModel.captionsEnabled.value = value
            }
        }
    }
}
