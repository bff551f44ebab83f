/*
 * Builds a pointer-input handler that runs the given block on every tap, passing it through the
 * zoom adapter so the offset is discarded.
 */
package ui.activespeaker

import androidx.compose.foundation.gestures.detectTapGestures

private fun zoomStateCollector(
    block: () -> Unit
): suspend (androidx.compose.ui.input.pointer.PointerInputScope) -> Unit =
    invokeFlow@{ flowScope ->
        flowScope.detectTapGestures(
            onTap = block.onZoom(),
        )
    }
