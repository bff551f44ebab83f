/*
 * Shows the leave button's label in the leave-button colour and large body style, choosing one of
 * two strings from the flag and the alone value.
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
private fun RowScope.LeaveConfirmationText(
    stateFlag: MutableState<Boolean>,
    alone: Boolean
) {
    Text(
        text = stringResource(
            id = if (stateFlag.value && !alone) StringResIds.stringUpperP else StringResIds.stringUpperQ
        ),
        color = androidx.compose.ui.graphics.Color(ColorPalette.leaveButtonTextColor().toULong()),
        style = MeetingTypography.bodyLarge(),
    )
}
