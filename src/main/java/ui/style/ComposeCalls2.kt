@file:JvmName("ComposeCalls2")

package ui.style

import androidx.compose.foundation.clickable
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

/** Color.Red. */
@JvmName("red")
fun red(): androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color.Red

/** Color.Gray. */
@JvmName("gray")
fun gray(): androidx.compose.ui.graphics.Color = androidx.compose.ui.graphics.Color.Gray

/**
 * DrawScope.drawCircle(color, radius, center, alpha, style, colorFilter, blendMode) with the default mask of its
 * synthetic form: a set bit i means "use the default of parameter i" (0 color ... 6 blendMode).
 */
@JvmName("drawCircle")
fun drawCircle(
    scope: androidx.compose.ui.graphics.drawscope.DrawScope,
    color: androidx.compose.ui.graphics.Color,
    radius: Float,
    center: androidx.compose.ui.geometry.Offset,
    alpha: Float,
    style: androidx.compose.ui.graphics.drawscope.DrawStyle?,
    colorFilter: androidx.compose.ui.graphics.ColorFilter?,
    blendMode: androidx.compose.ui.graphics.BlendMode,
    mask: Int
) {
    fun dflt(i: Int) = mask and (1 shl i) != 0
    scope.drawCircle(
        color = color,
        radius = if (dflt(1)) scope.size.minDimension / 2.0f else radius,
        center = if (dflt(2)) scope.center else center,
        alpha = if (dflt(3)) 1.0f else alpha,
        style = if (dflt(4) || style == null) androidx.compose.ui.graphics.drawscope.Fill else style,
        colorFilter = if (dflt(5)) null else colorFilter,
        blendMode = if (dflt(6)) androidx.compose.ui.graphics.drawscope.DrawScope.DefaultBlendMode else blendMode
    )
}

/** DrawScope.size. */
@JvmName("drawSize")
fun drawSize(scope: androidx.compose.ui.graphics.drawscope.DrawScope): androidx.compose.ui.geometry.Size = scope.size

/** Size.width. */
@JvmName("sizeWidth")
fun sizeWidth(size: androidx.compose.ui.geometry.Size): Float = size.width

/** Size.height. */
@JvmName("sizeHeight")
fun sizeHeight(size: androidx.compose.ui.geometry.Size): Float = size.height

/** Size.minDimension. */
@JvmName("sizeMinDimension")
fun sizeMinDimension(size: androidx.compose.ui.geometry.Size): Float = size.minDimension

/** androidx.compose.material3.Icon(painter, contentDescription, modifier, tint). */
@JvmName("Material3Icon")
@androidx.compose.runtime.Composable
fun Material3Icon(
    painter: androidx.compose.ui.graphics.painter.Painter,
    contentDescription: String?,
    modifier: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier,
    tint: androidx.compose.ui.graphics.Color = androidx.compose.material3.LocalContentColor.current
) {
    androidx.compose.material3.Icon(painter, contentDescription, modifier, tint)
}

/** Modifier.clickable(onClick = onClick): enabled, with no click label or role. */
@JvmName("clickable")
fun clickable(modifier: androidx.compose.ui.Modifier, onClick: () -> Unit): androidx.compose.ui.Modifier =
    modifier.clickable(onClick = onClick)
