/*
 * Ignores the offset and runs onPress on every invocation.
 */
package ui.activespeaker

import androidx.compose.ui.geometry.Offset

internal class PressHandler(private val onPress: () -> Unit) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        onPress()
    }

}
