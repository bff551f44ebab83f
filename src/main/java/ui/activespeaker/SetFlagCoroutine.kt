@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package ui.activespeaker

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block launched by ConditionalLaunch: hides the sheet, then sets the flag (left unset
 * when hide() throws), as ConditionalLaunchAction does inline.
 */
internal class SetFlagCoroutine(
    private val queue: ModalBottomSheetState,
    private val flag: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        queue.hide()
        flag.value = true
    }
}
