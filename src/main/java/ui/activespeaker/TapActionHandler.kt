/*
 * Offset callback that ignores the position and calls onPress.
 */
package ui.activespeaker

import androidx.compose.ui.geometry.Offset

internal class TapActionHandler(
    private val onPress: () -> Unit
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        onPress()
    }
}
