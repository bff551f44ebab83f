package ui.activespeaker

/**
 * Offset listener that sets the flag to true.
 */
internal class PressSetTrueListener(private val flag: androidx.compose.runtime.MutableState<Boolean>) : (androidx.compose.ui.geometry.Offset) -> Unit {
    override fun invoke(p: androidx.compose.ui.geometry.Offset) { onPress(p) }
    /**
     * Position is ignored; every press sets the flag true, even when already true.
     */
    fun onPress(@Suppress("UNUSED_PARAMETER") offset: androidx.compose.ui.geometry.Offset) { flag.value = true }
}
