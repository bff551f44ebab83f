package ui.activespeaker

/**
 * Dispose handler that passes both current values to [action], then runs [onDispose].
 */
class CleanupHandler(
    private val action: (Boolean, Boolean) -> Unit,
    private val first: androidx.compose.runtime.MutableState<Boolean>,
    private val second: androidx.compose.runtime.MutableState<Boolean>,
    private val onDispose: () -> Unit,
) : androidx.compose.runtime.DisposableEffectResult {
    override fun dispose() {
        // Both values are read at dispose time, so action sees their latest state before onDispose
        // runs.
        action(first.value, second.value)
        onDispose()
    }
}
