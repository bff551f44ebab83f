package ui.activespeaker

import androidx.compose.foundation.gestures.TapGestureDetectorKt.detectTapGestures

/**
 * Runs block on every tap detected in the scope, ignoring position.
 */
private fun focusStateCollector(
    block: () -> Unit
): suspend (x0.FlowScope) -> Unit =
    invokeFlow@{ flowScope ->
        flowScope.detectTapGestures(
            onTap = block.onFocus(),
        )
    }
