package ui.activespeaker

import B.ButtonScope
import F0.StringResources
import L.Text
import V.MutableBooleanState
import app.priralor.StringResIds
import theme.ColorPalette
import theme.MeetingTypography
import androidx.compose.runtime.Composable

/**
 * Label follows recording.value: true shows stringUpperP, false shows stringUpperQ, in primary
 * button colour.
 */
@Composable
private fun (ButtonScope).RecordingConfirmationText(
    recording: MutableBooleanState<Boolean>
) {
    Text(
        text = StringResources(
            stringId = when (recording.value) {
                true -> StringResIds.stringUpperP
                false -> StringResIds.stringUpperQ
            }
        ),
        color = ColorPalette.primaryButtonTextColor(),
        style = MeetingTypography.bodyLarge,
    )
}
