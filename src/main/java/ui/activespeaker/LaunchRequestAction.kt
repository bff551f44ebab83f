@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package ui.activespeaker

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchRequestAction(
    private val scope: CoroutineScope,
    private val waitingQueue: androidx.compose.material.ModalBottomSheetState
) : () -> Unit {
    override fun invoke() {
        // Returns at once, and show() runs in a new coroutine.
        scope.launch {
            waitingQueue.show()
        }
    }
}
