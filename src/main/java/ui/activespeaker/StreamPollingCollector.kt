/*
 * Builds a suspending block that hides the given bottom sheet, the same action as the polling
 * collector; the scope argument goes unused.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package ui.activespeaker

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

private fun streamPollingCollector(
    block: ModalBottomSheetState
): suspend (CoroutineScope) -> Unit =
    invokeWith@ {
        block.hide()
    }
