/*
 * Waits for tap gestures in the given pointer scope and runs action on each tap.
 */
package ui.activespeaker

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun FrameCollectSuspend(scope: PointerInputScope, action: () -> Unit) {
                scope.detectTapGestures(onTap = { action() })
            }
