/*
 * Returns an offset that shifts content left and up by offset, truncated toward zero; for example,
 * 12.7f gives IntOffset(-12, -12).
 */
package ui.activespeaker

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

internal class NegativeOffsetLambda(val offset: Float) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        return IntOffset(-offset.toInt(), -offset.toInt())
    }
}
