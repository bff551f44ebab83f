package ui.activespeaker

import kotlinx.coroutines.launch

/**
 * Action that launches [LaunchPermissionJob] in [scope].
 */
internal class LaunchPermissionAction(
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val queue: L.q0_2,
) : () -> Unit {
    override fun invoke() {
        // Returns at once; queue.o() runs in a new coroutine in scope.
        scope.launch(block = LaunchPermissionJob(queue))
    }
}
