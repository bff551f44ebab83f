package ui.activespeaker

import androidx.compose.foundation.gestures.detectTapGestures

/**
 * Pointer input block that listens for taps and invokes the action on each one.
 */
internal class GestureCollector(
    private val action: () -> Unit,
) : suspend (androidx.compose.ui.input.pointer.PointerInputScope) -> Unit {
    // Suspending drive: run on the suspend `PointerInputScope`.
    override suspend fun invoke(scope: androidx.compose.ui.input.pointer.PointerInputScope) {
        // Register tap listener that triggers the associated action
        scope.detectTapGestures(
            onTap = GestureLambda(action),
        )
    }
}
