package ui.activespeaker

import androidx.compose.foundation.layout.RowScope as ButtonScope
import androidx.compose.ui.res.StringResources_androidKt as StringResources
import L.Text
import androidx.compose.runtime.MutableState as MutableBooleanState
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
