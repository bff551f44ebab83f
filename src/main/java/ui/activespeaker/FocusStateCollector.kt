/*
 * Builds a pointer-input handler that waits for taps and runs the given block on each tap,
 * ignoring where the tap landed.
 */
package ui.activespeaker

import androidx.compose.foundation.gestures.detectTapGestures

private fun focusStateCollector(
    block: () -> Unit
): suspend (androidx.compose.ui.input.pointer.PointerInputScope) -> Unit =
    invokeFlow@{ flowScope ->
        flowScope.detectTapGestures(
            onTap = block.onFocus(),
        )
    }
