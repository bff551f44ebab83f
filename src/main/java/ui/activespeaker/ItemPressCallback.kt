/*
 * Offset callback that discards the offset and just runs onPress.
 */
package ui.activespeaker

import androidx.compose.ui.geometry.Offset

internal class ItemPressCallback(private val onPress: () -> Unit) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        onPress()
    }

}
