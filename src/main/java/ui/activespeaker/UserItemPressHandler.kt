/*
 * Runs onPress on each call; the tap position is not used.
 */
package ui.activespeaker

import androidx.compose.ui.geometry.Offset

internal class UserItemPressHandler(private val onPress: () -> Unit) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        onPress()
    }

}
