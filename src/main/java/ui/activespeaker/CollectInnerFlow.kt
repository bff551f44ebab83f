@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package ui.activespeaker

import androidx.compose.material.ModalBottomSheetState as q0_2
import kotlinx.coroutines.CoroutineScope

/**
 * Runs in the caller's coroutine; nothing is launched into the given scope.
 */
internal class CollectInnerFlow(private val queue: q0_2) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        queue.hide()
    }
}
