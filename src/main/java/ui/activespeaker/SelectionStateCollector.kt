package ui.activespeaker

import androidx.compose.foundation.gestures.TapGestureDetectorKt.detectTapGestures

/**
 * Each detected tap invokes block; tap location has no effect.
 */
private fun selectionStateCollector(
    block: () -> Unit
): suspend (x0.FlowScope) -> Unit =
    invokeFlow@{ flowScope ->
        flowScope.detectTapGestures(
            onTap = block.onSelection(),
        )
    }
