/*
 * Each role reads one getter of theme.ColorPalette, which returns a packed Compose Color as a
 * long, and rebuilds the Color from those bits. Several roles share one getter: onSurface,
 * contentColor and primaryTextColor give the same colour, as do primary, screenBackground and
 * screenBackgroundColor.
 */
package ui.style

import androidx.compose.ui.graphics.Color
import theme.ColorPalette

/**
 * The meeting palette as Kotlin screens read it (ColorPalette.onSurface() giving a Color): each
 * role is a colour of theme.ColorPalette, whose Java getters hand out packed Color values as longs.
 */
object MeetingPalette {
    /**
     * toULong keeps the long's bits, so a negative long still rebuilds the same Color; Color(Long)
     * would instead read the number as ARGB.
     */
    fun onSurface(): Color = Color(ColorPalette.contentColor().toULong())

    fun onSurfaceVariant(): Color = Color(ColorPalette.getDarkOnSurfaceVariant().toULong())

    /**
     * primary is the background colour, the same colour as screenBackground.
     */
    fun primary(): Color = Color(ColorPalette.background().toULong())

    fun secondary(): Color = Color(ColorPalette.secondaryContentColor().toULong())

    fun surface(): Color = Color(ColorPalette.getDarkSurface().toULong())

    fun surfaceVariant(): Color = Color(ColorPalette.getDarkSurfaceVariant().toULong())

    fun error(): Color = Color(ColorPalette.getLightError().toULong())

    fun white(): Color = Color(ColorPalette.getLightOnPrimary().toULong())

    fun contentColor(): Color = Color(ColorPalette.contentColor().toULong())

    fun primaryTextColor(): Color = Color(ColorPalette.contentColor().toULong())

    fun secondaryTextColor(): Color = Color(ColorPalette.secondaryContentColor().toULong())

    fun screenBackground(): Color = Color(ColorPalette.background().toULong())

    fun screenBackgroundColor(): Color = Color(ColorPalette.background().toULong())

    fun pipBackground(): Color = Color(ColorPalette.getColor0D0D0D().toULong())

    fun listBackground(): Color = Color(ColorPalette.getColor24292D().toULong())

    fun cardBackgroundColor(): Color = Color(ColorPalette.getColor282E34().toULong())

    fun tagBackground(): Color = Color(ColorPalette.getColor2B343B().toULong())

    fun selectionBorder(): Color = Color(ColorPalette.getColor009DEB().toULong())

    /**
     * Same getter as selectionBorder, so the two always match.
     */
    fun accentColor(): Color = Color(ColorPalette.getColor009DEB().toULong())
}
