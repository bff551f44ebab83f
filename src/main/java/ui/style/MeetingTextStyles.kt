package ui.style

import androidx.compose.ui.text.TextStyle
import theme.MeetingTypography

/**
 * The meeting text styles as Kotlin screens read them (MeetingTypography.titleMedium as a
 * property): the styles of theme.MeetingTypography.
 */
object MeetingTextStyles {
    val titleMedium: TextStyle get() = MeetingTypography.getTitleMedium()

    val titleSmall: TextStyle get() = MeetingTypography.getTitleSmall()

    val labelSmall: TextStyle get() = MeetingTypography.getLabelSmall()
}
