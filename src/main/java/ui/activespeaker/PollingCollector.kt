/*
 * Builds a suspending block that hides the given bottom sheet. The coroutine scope it is called
 * with goes unused, and the block returns once hide finishes.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package ui.activespeaker

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

private fun pollingCollector(
    block: ModalBottomSheetState
): suspend (CoroutineScope) -> Unit =
    invokeWith@ {
        block.hide()
    }
