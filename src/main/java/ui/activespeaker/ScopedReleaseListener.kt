package ui.activespeaker

/**
 * Tap listener that invokes the provided action.
 */
internal class ScopedReleaseListener(private val action: () -> Unit) : (androidx.compose.ui.geometry.Offset) -> Unit {
    override fun invoke(p: androidx.compose.ui.geometry.Offset) { onPress(p) }
    /**
     * Tap offset is unused; action runs once for every detected tap.
     */
    fun onPress(@Suppress("UNUSED_PARAMETER") offset: androidx.compose.ui.geometry.Offset) { action() }
}
