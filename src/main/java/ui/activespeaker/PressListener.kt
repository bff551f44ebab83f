/*
 * Wraps a no-argument action as an Offset callback that discards the position, so each call runs
 * the action once.
 */
package ui.activespeaker

/**
 * Offset listener that unconditionally triggers the action.
 */
internal class PressListener(private val action: () -> Unit) : (androidx.compose.ui.geometry.Offset) -> Unit {
    override fun invoke(p: androidx.compose.ui.geometry.Offset) { onPress(p) }
    fun onPress(@Suppress("UNUSED_PARAMETER") offset: androidx.compose.ui.geometry.Offset) = action()
}
