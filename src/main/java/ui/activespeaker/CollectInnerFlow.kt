/*
 * Wraps the suspending hide() of whichever ModalBottomSheetState is passed in as a coroutine
 * block, so the caller chooses the sheet.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package ui.activespeaker

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

internal class CollectInnerFlow(private val queue: ModalBottomSheetState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        queue.hide()
    }
}
