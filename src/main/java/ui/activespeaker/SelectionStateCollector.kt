/*
 * Builds a pointer-input handler that runs the given block on each tap, passing it through the
 * selection adapter so the tap offset is dropped.
 */
package ui.activespeaker

import androidx.compose.foundation.gestures.detectTapGestures

private fun selectionStateCollector(
    block: () -> Unit
): suspend (androidx.compose.ui.input.pointer.PointerInputScope) -> Unit =
    invokeFlow@{ flowScope ->
        flowScope.detectTapGestures(
            onTap = block.onSelection(),
        )
    }
