/*
 * Hides the given modal bottom sheet, suspending while its hide() call runs.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package ui.activespeaker

suspend fun StopJobSuspend(queue: androidx.compose.material.ModalBottomSheetState) {
            queue.hide()
        }
