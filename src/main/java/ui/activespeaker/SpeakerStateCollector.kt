package ui.activespeaker

import androidx.compose.foundation.gestures.TapGestureDetectorKt.detectTapGestures

/**
 * Suspends in detectTapGestures; every tap runs block, wherever it lands.
 */
private fun speakerStateCollector(
    block: () -> Unit
): suspend (x0.FlowScope) -> Unit =
    invokeFlow@{ flowScope ->
        flowScope.detectTapGestures(
            onTap = block.onStateChange(),
        )
    }
