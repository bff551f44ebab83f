package ui.activespeaker

import androidx.compose.foundation.gestures.detectTapGestures

/**
 * Pointer input block that invokes the action on each tap within a PointerInputScope.
 */
internal class ScopedGestureCollector(
    private val action: () -> Unit,
) : suspend (androidx.compose.ui.input.pointer.PointerInputScope) -> Unit {
    // Suspending drive: run on the suspend `PointerInputScope`.
    override suspend fun invoke(scope: androidx.compose.ui.input.pointer.PointerInputScope) {
        // Register tap handling that invokes the configured action
        scope.detectTapGestures(
            onTap = ScopedPressListener(action),
        )
    }
}
