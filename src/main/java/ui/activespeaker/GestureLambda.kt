package ui.activespeaker

/**
 * Tap listener that triggers the bound action.
 */
internal class GestureLambda(private val action: () -> Unit) : (androidx.compose.ui.geometry.Offset) -> Unit {
    override fun invoke(p: androidx.compose.ui.geometry.Offset) { onPress(p) }
    /**
     * Tap position is ignored; every tap calls action once.
     */
    fun onPress(@Suppress("UNUSED_PARAMETER") offset: androidx.compose.ui.geometry.Offset) { action() }
}
