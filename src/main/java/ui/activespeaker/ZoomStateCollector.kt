package ui.activespeaker

import androidx.compose.foundation.gestures.TapGestureDetectorKt.detectTapGestures

/**
 * Suspends while detecting taps; each tap calls block once.
 */
private fun zoomStateCollector(
    block: () -> Unit
): suspend (x0.FlowScope) -> Unit =
    invokeFlow@{ flowScope ->
        flowScope.detectTapGestures(
            onTap = block.onZoom(),
        )
    }
