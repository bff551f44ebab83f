/*
 * Builds a pointer-input handler that runs the given block on each tap, passing it through the
 * state-change adapter so the offset is ignored.
 */
package ui.activespeaker

import androidx.compose.foundation.gestures.detectTapGestures

private fun speakerStateCollector(
    block: () -> Unit
): suspend (androidx.compose.ui.input.pointer.PointerInputScope) -> Unit =
    invokeFlow@{ flowScope ->
        flowScope.detectTapGestures(
            onTap = block.onStateChange(),
        )
    }
