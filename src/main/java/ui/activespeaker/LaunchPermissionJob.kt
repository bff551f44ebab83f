@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package ui.activespeaker

/**
 * Coroutine block that suspends on the state's show() call.
 */
internal class LaunchPermissionJob(
    private val queue: androidx.compose.material.ModalBottomSheetState,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // Suspends until queue.show() returns; the scope argument is unused.
        queue.show()
    }
}
