/*
 * Runs as a no-argument action: each call checks condition and, if it holds, launches a
 * SetFlagCoroutine built from the sheet state and flag in scope; otherwise it calls otherwise
 * right away on the caller's thread.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package ui.activespeaker

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ConditionalLaunch(
    private val condition: () -> Boolean,
    private val scope: CoroutineScope,
    private val otherwise: () -> Unit,
    private val queue: ModalBottomSheetState,
    private val flag: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() = launchIfNeeded()

    private fun launchIfNeeded() {
        if (condition()) {
            // launch returns at once, so the coroutine's work happens later in scope, after invoke
            // has returned.
            scope.launch(block = SetFlagCoroutine(queue, flag))
        } else {
            otherwise()
        }
    }
}
