/*
 * Supplies the fixed label for a dialog button's RowScope content, drawn in the palette's button
 * text colour with the bodyLarge style. The palette value is converted to ULong and wrapped in
 * Color, which reads it as a packed colour value.
 */
package ui.activespeaker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import theme.ColorPalette
import theme.MeetingTypography

class PermissionDialogButtonText(
    private val label: String
) {
    @Composable
    fun ButtonContent(scope: RowScope) {
        Text(
            text = label,
            color = androidx.compose.ui.graphics.Color(ColorPalette.buttonTextColor().toULong()),
            style = MeetingTypography.bodyLarge()
        )
    }
}
