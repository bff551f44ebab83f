/*
 * Keeps frontCameraActive in step with the screen-share controller's result flow, collecting only
 * when that result succeeded.
 */
package app.meeting.viewmodel

import kotlinx.coroutines.flow.collectLatest

internal class CollectValueCoroutine(private val viewModel: MeetingViewModel) {
    suspend operator fun invoke(
        coroutineScope: kotlinx.coroutines.CoroutineScope,
    ) {
        val result = viewModel.screenShareController.result
        if (result.isSuccess) {
            result.getOrThrow().collectLatest { value ->
                if (viewModel.frontCameraActive.value != value) {
                    viewModel.frontCameraActive.value = value
                }
            }
        }
    }
}
