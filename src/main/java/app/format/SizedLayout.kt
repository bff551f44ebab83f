package app.format

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout

/**
 * Keeps the element's measured size and places it only when shouldPlace is true, so hiding it
 * leaves its space reserved but empty (as LayoutModifiers.withSizedLayout).
 */
fun Modifier.withSizedLayout(shouldPlace: Boolean): Modifier = layout { measurable, constraints ->
    val placeable = measurable.measure(constraints)
    layout(placeable.width, placeable.height) {
        if (shouldPlace) placeable.place(0, 0)
    }
}

/** Seconds as [hh:]mm:ss (TimeFormatter.formatHoursMinutesSeconds). */
fun Int.formatHoursMinutesSeconds(): String = TimeFormatter.formatHoursMinutesSeconds(this, false)

/** Milliseconds as m:ss (TimeFormatter.formatMinutesSeconds). */
fun Int.formatMinutesSeconds(): String = TimeFormatter.formatMinutesSeconds(this)
