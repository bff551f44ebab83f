package ui.style

import androidx.compose.ui.graphics.Color
import theme.ColorPalette

/**
 * The meeting palette as Kotlin screens read it (ColorPalette.onSurface() giving a Color): each
 * role is a colour of theme.ColorPalette, whose Java getters hand out packed Color values as longs.
 */
object MeetingPalette {
    fun onSurface(): Color = Color(ColorPalette.contentColor().toULong())

    fun onSurfaceVariant(): Color = Color(ColorPalette.getDarkOnSurfaceVariant().toULong())

    fun primary(): Color = Color(ColorPalette.background().toULong())

    fun secondary(): Color = Color(ColorPalette.secondaryContentColor().toULong())

    fun surface(): Color = Color(ColorPalette.getDarkSurface().toULong())

    fun surfaceVariant(): Color = Color(ColorPalette.getDarkSurfaceVariant().toULong())

    fun error(): Color = Color(ColorPalette.getLightError().toULong())
}
