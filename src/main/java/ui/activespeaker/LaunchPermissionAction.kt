@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package ui.activespeaker

import kotlinx.coroutines.launch

/**
 * Action that launches [LaunchPermissionJob] in [scope].
 */
internal class LaunchPermissionAction(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val queue: androidx.compose.material.ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        // Returns at once; queue.show() runs in a new coroutine in scope.
        scope.launch(block = LaunchPermissionJob(queue))
    }
}
