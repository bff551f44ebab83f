package ui.activespeaker

import B.ButtonScope
import F0.StringResources
import L.Text
import V.MutableBooleanState
import app.priralor.StringResIds
import theme.ColorPalette
import theme.MeetingTypography
import androidx.compose.runtime.Composable

@Composable
private fun ButtonScope.LeaveConfirmationText(
    stateFlag: MutableBooleanState<Boolean>,
    alone: Boolean
) {
    Text(
        text = StringResources(
            stringId = if (stateFlag.value && !alone) StringResIds.stringUpperP else StringResIds.stringUpperQ
        ),
        color = ColorPalette.leaveButtonTextColor(),
        style = MeetingTypography.bodyLarge,
    )
}
