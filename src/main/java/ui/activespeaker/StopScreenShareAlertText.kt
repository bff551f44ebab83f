/*
 * Shows caller-supplied text as a row label in the primary button colour and large body style;
 * unlike the other labels here, it resolves no string resource itself.
 */
package ui.activespeaker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import theme.ColorPalette
import theme.MeetingTypography
import androidx.compose.runtime.Composable

@Composable
private fun RowScope.StopScreenShareAlertText(
    text: String
) {
    Text(
        text = text,
        color = androidx.compose.ui.graphics.Color(ColorPalette.primaryButtonTextColor().toULong()),
        style = MeetingTypography.bodyLarge(),
    )
}
