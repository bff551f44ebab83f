@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package ui.activespeaker

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ConditionalLaunchAction(
    private val condition: () -> Boolean,
    private val scope: CoroutineScope,
    private val otherwise: () -> Unit,
    private val pendingQueue: ModalBottomSheetState,
    private val enabledFlag: MutableState<Boolean>
) : () -> Unit {
    /**
     * When the condition holds, the flag is set only after hide() returns, so it stays unchanged if
     * hide() throws. Otherwise the fallback runs synchronously on the caller's thread.
     */
    override fun invoke(): Unit {
        if (condition()) {
            scope.launch {
                pendingQueue.hide()
                enabledFlag.value = true
            }
        } else {
            otherwise.invoke()
        }
        return Unit
    }
}
