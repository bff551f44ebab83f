/*
 * Shows the recording button's label in the primary button colour and large body style, choosing
 * the string from the recording flag.
 */
package ui.activespeaker

import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.res.stringResource
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import app.priralor.StringResIds
import theme.ColorPalette
import theme.MeetingTypography
import androidx.compose.runtime.Composable

@Composable
private fun (RowScope).RecordingConfirmationText(
    recording: MutableState<Boolean>
) {
    Text(
        text = stringResource(
            id = when (recording.value) {
                true -> StringResIds.stringUpperP
                false -> StringResIds.stringUpperQ
            }
        ),
        color = androidx.compose.ui.graphics.Color(ColorPalette.primaryButtonTextColor().toULong()),
        style = MeetingTypography.bodyLarge(),
    )
}
