@file:JvmName("ComposeCalls2")

package ui.style

import androidx.compose.foundation.layout.height
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

/*
 * More entry points for hand-written Java composables and modifiers (beside ComposeCalls.kt): Compose members whose
 * parameters or results are inline classes (Constraints), under plain JVM names.
 */

/** Measurable.measure(constraints). */
@JvmName("measure")
fun measure(measurable: Measurable, constraints: Constraints): Placeable = measurable.measure(constraints)

/** The Constraints a layout lambda receives boxed (as Object), as the packed value the Java side passes on. */
@JvmName("constraintsValue")
fun constraintsValue(constraints: Any): Constraints = constraints as Constraints

/** Density.toPx(dp). */
@JvmName("toPx")
fun toPx(density: androidx.compose.ui.unit.Density, dp: androidx.compose.ui.unit.Dp): Float = with(density) { dp.toPx() }

/** Density.toDp(px). */
@JvmName("toDp")
fun toDp(density: androidx.compose.ui.unit.Density, px: Float): androidx.compose.ui.unit.Dp = with(density) { px.toDp() }

/** Material SliderDefaults.colors with the thumb's and the tracks' colours (the others their defaults). */
@JvmName("sliderColors")
@androidx.compose.runtime.Composable
fun sliderColors(
    thumbColor: androidx.compose.ui.graphics.Color,
    activeTrackColor: androidx.compose.ui.graphics.Color,
    inactiveTrackColor: androidx.compose.ui.graphics.Color
): androidx.compose.material.SliderColors = androidx.compose.material.SliderDefaults.colors(
    thumbColor = thumbColor,
    activeTrackColor = activeTrackColor,
    inactiveTrackColor = inactiveTrackColor
)
