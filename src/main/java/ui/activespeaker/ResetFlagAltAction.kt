package ui.activespeaker

/**
 * Alternate action that clears its associated boolean flag.
 */
internal class ResetFlagAltAction(private val flag: androidx.compose.runtime.MutableState<Boolean>) : () -> Unit {
    /**
     * Same effect as ResetFlagAction; repeated calls keep it false.
     */
    override fun invoke() { flag.value = false }
}
