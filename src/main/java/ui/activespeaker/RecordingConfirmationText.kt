package ui.activespeaker

import androidx.compose.foundation.layout.RowScope as ButtonScope
import androidx.compose.ui.res.StringResources_androidKt as StringResources
import L.Text
import androidx.compose.runtime.MutableState as MutableBooleanState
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
