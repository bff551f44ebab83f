package ui.activespeaker

/**
 * Action that resets the corresponding boolean flag.
 */
internal class ResetFlagAction(private val flag: androidx.compose.runtime.MutableState<Boolean>) : () -> Unit {
    /**
     * Resetting a flag that is already false changes nothing.
     */
    override fun invoke() { flag.value = false }
}
