@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package ui.activespeaker

/**
 * Second coroutine block that suspends on the state's hide() call.
 */
internal class SecondFlowCollector(
    private val queue: androidx.compose.material.ModalBottomSheetState,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // Same as FirstFlowCollector: waits on queue.hide(), ignoring the scope.
        queue.hide()
    }
}
