/*
 * Discards the offset it receives and invokes onPress once per call.
 */
package ui.activespeaker

import androidx.compose.ui.geometry.Offset

internal class TapPressHandler(
    private val onPress: () -> Unit
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        onPress()
    }
}
