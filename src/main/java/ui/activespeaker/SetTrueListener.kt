package ui.activespeaker

/**
 * Offset listener that sets the boolean flag to true.
 */
internal class SetTrueListener(private val flag: androidx.compose.runtime.MutableState<Boolean>) : (androidx.compose.ui.geometry.Offset) -> Unit {
    override fun invoke(p: androidx.compose.ui.geometry.Offset) { onPress(p) }
    /**
     * Offset is ignored; each call sets the flag true, and repeating it changes nothing.
     */
    fun onPress(@Suppress("UNUSED_PARAMETER") offset: androidx.compose.ui.geometry.Offset) { flag.value = true }
}
