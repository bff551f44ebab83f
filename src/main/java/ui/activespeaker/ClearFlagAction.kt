package ui.activespeaker

/**
 * Action that clears the flag.
 */
internal class ClearFlagAction(private val flag: androidx.compose.runtime.MutableState<Boolean>) : () -> Unit {
    /**
     * Clearing a flag that is already false leaves it false.
     */
    override fun invoke() { flag.value = false }
}
