package ui.activespeaker

import androidx.compose.foundation.layout.RowScope as ButtonScope
import androidx.compose.ui.res.stringResource as StringResources
import androidx.compose.material.Text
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
            id = when (recording.value) {
                true -> StringResIds.stringUpperP
                false -> StringResIds.stringUpperQ
            }
        ),
        color = androidx.compose.ui.graphics.Color(ColorPalette.primaryButtonTextColor().toULong()),
        style = MeetingTypography.bodyLarge(),
    )
}
