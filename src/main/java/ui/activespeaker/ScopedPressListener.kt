/*
 * Adapts a no-argument action to an Offset callback that ignores the tap position.
 */
package ui.activespeaker

/**
 * Tap listener that invokes the callback.
 */
internal class ScopedPressListener(private val action: () -> Unit) : (androidx.compose.ui.geometry.Offset) -> Unit {
    /**
     * Delegates to onPress, so both entry points behave the same.
     */
    override fun invoke(p: androidx.compose.ui.geometry.Offset) { onPress(p) }
    fun onPress(@Suppress("UNUSED_PARAMETER") offset: androidx.compose.ui.geometry.Offset) { action() }
}
