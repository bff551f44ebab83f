package ui.activespeaker

/**
 * Alternate action that clears the flag.
 */
internal class ClearFlagAltAction(private val flag: androidx.compose.runtime.MutableState<Boolean>) : () -> Unit {
    /**
     * Same effect as ClearFlagAction; repeated calls keep the flag false.
     */
    override fun invoke() { flag.value = false }
}
