package ui.activespeaker

/**
 * Offset listener that triggers the bound action.
 */
internal class ReleaseListener(private val action: () -> Unit) : (androidx.compose.ui.geometry.Offset) -> Unit {
    override fun invoke(p: androidx.compose.ui.geometry.Offset) { onPress(p) }
    /**
     * Offset is ignored; action runs once per callback.
     */
    fun onPress(@Suppress("UNUSED_PARAMETER") offset: androidx.compose.ui.geometry.Offset) { action() }
}
