/*
 * Ignores the pressed position and calls onPress, as ItemPressCallback does.
 */
package ui.activespeaker

import androidx.compose.ui.geometry.Offset

internal class ItemPressHandler(private val onPress: () -> Unit) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        onPress()
    }

}
