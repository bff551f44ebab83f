package ui.activespeaker

import androidx.compose.foundation.layout.RowScope as ButtonScope
import L.Text
import theme.ColorPalette
import theme.MeetingTypography
import androidx.compose.runtime.Composable

/**
 * Shows text unchanged in primary button colour and body-large style.
 */
@Composable
private fun ButtonScope.StopScreenShareAlertText(
    text: String
) {
    Text(
        text = text,
        color = ColorPalette.primaryButtonTextColor(),
        style = MeetingTypography.bodyLarge,
    )
}
