package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/*
 * The meeting screens' colours and text styles as the Kotlin screens read them (top-level values of
 * package theme): each is a colour of ColorPalette (packed Color values as longs) or a style of
 * MeetingTypography.
 */

private fun paletteColor(packed: Long): Color = Color(packed.toULong())

/** Text on the dark meeting surfaces. */
val PrimaryTextColor: Color get() = paletteColor(ColorPalette.contentColor())

/** Secondary text (empty states, captions). */
val SecondaryTextColor: Color get() = paletteColor(ColorPalette.secondaryContentColor())

/** Icons of the participant list and its sheets. */
val IconColor: Color get() = paletteColor(ColorPalette.contentColor())

/** Icons and labels drawn over a video tile. */
@get:JvmName("getTileIconColor")
val iconColor: Color get() = paletteColor(ColorPalette.contentColor())

/** Destructive actions and forced-mute marks. */
val DangerColor: Color get() = paletteColor(ColorPalette.getLightError())

/** Rows and headers of the participant list. */
val SurfaceColor: Color get() = paletteColor(ColorPalette.getDarkSurface())

/** The participant list's bottom sheets. */
val BottomSheetBackground: Color get() = paletteColor(ColorPalette.getColor24292D())

/** An unchecked checkbox's outline. */
val CheckboxUncheckedColor: Color get() = paletteColor(ColorPalette.getDarkOutline())

/** The participant list screen. */
val BackgroundColor: Color get() = paletteColor(ColorPalette.background())

/** A count badge. */
val BadgeBackground: Color get() = paletteColor(ColorPalette.getLightError())

/** Behind the picture-in-picture tiles. */
val screenBackground: Color get() = paletteColor(ColorPalette.getColor0D0D0D())

/** A video tile with no picture. */
val tileBackground: Color get() = paletteColor(ColorPalette.getColor282E34())

/** The name label over a tile. */
val labelBackground: Color get() = paletteColor(ColorPalette.getColorCC1B1B1B())

/** A member's avatar colour when the session gives none. */
val defaultAvatarColor: Color get() = paletteColor(ColorPalette.getColor009DEB())

/** The name on a picture-in-picture tile. */
val nameTextStyle: TextStyle get() = MeetingTypography.getLabelMedium()

/** Body text of the participant list and its sheets. */
val BodyTextStyle: TextStyle get() = MeetingTypography.getBodyMedium()

/** Small text (a sheet button's label). */
val CaptionTextStyle: TextStyle get() = MeetingTypography.getBodySmall()

/** A participant's name in the list. */
val SubtitleTextStyle: TextStyle get() = MeetingTypography.getTitleSmall()

/** Text styles read by role (TextStyles.pipLabel()). */
object TextStyles {
    /** The guest label on a picture-in-picture tile. */
    fun pipLabel(): TextStyle = MeetingTypography.getLabelSmall()
}
