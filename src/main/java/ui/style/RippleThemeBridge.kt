@file:Suppress("DEPRECATION", "DEPRECATION_ERROR")

package ui.style

import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color

/**
 * RippleTheme for Java subclasses: RippleTheme.defaultColor() returns a Color, so its JVM name
 * carries a hash suffix a Java class cannot implement; a subclass implements defaultColorValue
 * (the packed Color as a long, with an explicit composer) and rippleAlpha instead.
 */
abstract class RippleThemeBridge : RippleTheme {
    @Composable
    override fun defaultColor(): Color = Color(defaultColorValue(currentComposer, 0).toULong())

    abstract fun defaultColorValue(composer: Composer, changed: Int): Long
}
