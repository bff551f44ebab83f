package ui.activespeaker

import androidx.compose.foundation.layout.RowScope as ButtonScope
import androidx.compose.ui.res.stringResource as StringResources
import androidx.compose.material.Text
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
            id = if (stateFlag.value && !alone) StringResIds.stringUpperP else StringResIds.stringUpperQ
        ),
        color = androidx.compose.ui.graphics.Color(ColorPalette.leaveButtonTextColor().toULong()),
        style = MeetingTypography.bodyLarge(),
    )
}
