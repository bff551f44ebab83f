package ui.activespeaker

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.meeting2.RTCPMeetingsConfigurations
import app.priralor.StringResIds
import com.zoho.zohopulse.R
import ui.style.MeetingPalette

/*
 * The dialogs the meeting screens raise (participant list, assign host and leave), written from
 * their callers: each shows while its state asks for it and hands every button to the caller.
 */

/** The alert the participant list shows; NONE shows none (dismissing resets the type to NONE). */
enum class AlertType { NONE }

/** The role a role-change notice is about; NONE shows none (dismissing resets it to NONE). */
enum class RoleSelection { NONE }

/** An alert for [alertType] with an OK button; nothing while the type is NONE. */
@Composable
fun MeetingAlertDialog(alertType: AlertType, onDismiss: () -> Unit) {
    if (alertType == AlertType.NONE) return
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) { Text(text = stringResource(R.string.ok)) }
        },
        text = { Text(text = stringResource(R.string.action_not_allowed)) },
        backgroundColor = MeetingPalette.cardBackgroundColor(),
        contentColor = MeetingPalette.contentColor()
    )
}

/** Tells the user their role changed to [role]; nothing while the role is NONE. */
@Composable
fun RoleChangeDialog(role: RoleSelection, onDismiss: () -> Unit) {
    if (role == RoleSelection.NONE) return
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) { Text(text = stringResource(R.string.ok)) }
        },
        text = { Text(text = stringResource(StringResIds.roleChangedMessage, role.name)) },
        backgroundColor = MeetingPalette.cardBackgroundColor(),
        contentColor = MeetingPalette.contentColor()
    )
}

/**
 * Asks before the host leaves: Leave runs [leaveAction], Cancel runs [cancelAction], a tap outside
 * runs [onDismissRequest]. With [assignHost] the message says the host is assigned on leaving.
 */
@Composable
fun LeaveConfirmationDialog(
    currentConfigurations: () -> RTCPMeetingsConfigurations?,
    participantCount: State<Int?>,
    onDismissRequest: () -> Unit,
    leaveAction: () -> Unit,
    cancelAction: () -> Unit,
    assignHost: Boolean
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(onClick = leaveAction) {
                Text(text = stringResource(StringResIds.leaveLabel), color = MeetingPalette.error())
            }
        },
        dismissButton = {
            TextButton(onClick = cancelAction) { Text(text = stringResource(R.string.cancel)) }
        },
        text = {
            Text(
                text = stringResource(
                    if (assignHost) StringResIds.assignAndLeaveLabel else R.string.leave
                )
            )
        },
        backgroundColor = MeetingPalette.cardBackgroundColor(),
        contentColor = MeetingPalette.contentColor()
    )
}

/**
 * Asks about another member's screen share: [message] with a [confirmText] button in
 * [themeColor] running [confirmAction], and a Cancel button running [dismissAction]; a tap
 * outside runs [onDismissRequest].
 */
@Composable
fun StopScreenShareDialog(
    message: String,
    confirmText: String,
    themeColor: Color,
    onDismissRequest: () -> Unit,
    confirmAction: () -> Unit,
    dismissAction: () -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(onClick = confirmAction) { Text(text = confirmText, color = themeColor) }
        },
        dismissButton = {
            TextButton(onClick = dismissAction) { Text(text = stringResource(R.string.cancel)) }
        },
        text = { Text(text = message) },
        backgroundColor = MeetingPalette.cardBackgroundColor(),
        contentColor = MeetingPalette.contentColor()
    )
}
