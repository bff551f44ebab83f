/*
 * Renders the host's waiting room with Compose: a list of pending join requests that can each be
 * admitted or declined, an admit-all confirmation dialog, and side effects driven by lifecycle
 * events and view-model state. HostWaitingRoomScreenUI gets the view model, starts its observation
 * once, and reads participants to choose between nothing, an empty state or a LazyColumn of
 * InviteeCard rows. Each card hands its userId back through onAdmit and onDecline, which end in
 * addUser and removeUser on the view model. The top bar's admit-all action only sets
 * showConfirmationDialog, which makes AdmitAllConfirmationDialog appear. Admit actions go ahead
 * only while currentMeeting reports isWaitingRoomAllowed as true, and leaving the screen is done
 * by popping the view model's nav controller.
 */
package ui.activespeaker

import android.Manifest
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.text.toUpperCase
import app.meeting.viewmodel.MeetingViewModel3 as HostWaitingRoomViewModel
import app.priralor.DrawableResIds
import app.priralor.MeetingManager
import app.priralor.StringResIds
import app.controlpanels.HostWaitingRoomTopBar
import telviren.api.UserIdKt
import app.meeting.navigation.Screen as MeetingControlSessionTypes
import app.meeting2.RTCPMeetingRequest
import rtcp.meetings.model.MeetingMember
import ui.style.MeetingPalette as ColorPalette
import theme.MeetingTypography

/**
 * This method shows a confirmation dialog when the "Admit All" button is clicked.
 *
 * @param textColor Text color of the confirm button
 * @param onDismissRequest Callback method to be triggered when dialog's dismiss is triggered
 * @param confirmButtonClickAction Callback method to be triggered when "Admit All" action is clicked
 * @param dismissButtonClickAction Callback method to be triggered when dialog is dismissed using
 * the cancel button*/
@Composable
fun AdmitAllConfirmationDialog(
    textColor: Color,
    onDismissRequest: () -> Unit,
    confirmButtonClickAction: () -> Unit,
    dismissButtonClickAction: () -> Unit
) {
    // The accent color fills the dialog and also both buttons, so the confirm button's label is
    // set apart only by the caller's textColor.
    val containerColor = ColorPalette.accentColor()
    val shape = RoundedCornerShape(24.dp)
    // AlertDialog calls onDismissRequest on an outside tap or back press, separately from the
    // dismiss button. The confirm label is the admit string upper-cased for the current locale
    // list. The dismiss button's content, the title and the body come from the lambdas stored in
    // HostWaitingRoomComposables, cast to the slot types AlertDialog expects.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = {
            Button(
                onClick = confirmButtonClickAction,
                modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 24.dp),
                elevation = null,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = ColorPalette.accentColor()
                ),
                content = {
                    val textString = stringResource(StringResIds.admit)
                    val buttonText = textString.toUpperCase(LocaleList.current)
                    Text(
                        text = buttonText,
                        color = textColor,
                        style = MeetingTypography.dialogButtonTextStyle()
                    )
                }
            )
        },
        dismissButton = {
            Button(
                onClick = dismissButtonClickAction,
                modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 24.dp),
                elevation = null,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = ColorPalette.accentColor()
                ),
                content = HostWaitingRoomComposables.lambda_1 as @Composable RowScope.() -> Unit
            )
        },
        title = HostWaitingRoomComposables.lambda_2 as @Composable () -> Unit,
        text = HostWaitingRoomComposables.lambda_3 as @Composable () -> Unit,
        shape = shape,
        backgroundColor = containerColor
    )
}

/**
 * Jetpack compose based UI that shows the waiting room invitee list.*/
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun HostWaitingRoomScreenUI() {
    // viewModel() returns the instance scoped to the current ViewModelStoreOwner, so
    // recompositions reuse the same view model and its state.
    val hostWaitingRoomViewModel: HostWaitingRoomViewModel = viewModel()
    // The permission state is only read inside the lifecycle observer and is never requested here,
    // so without the grant, audio is never toggled by lifecycle events.
    val permissionState = rememberPermissionState(Manifest.permission.CAMERA)

    // rememberUpdatedState lets the effects and click lambdas below read the latest owner and
    // context without being recreated on each recomposition.
    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)
    val context = rememberUpdatedState(LocalContext.current)

    // Keyed on Unit, so startObserving runs once when the screen enters composition, not on
    // recompositions, and the coroutine is cancelled when it leaves.
    LaunchedEffect(Unit) {
        hostWaitingRoomViewModel.startObserving()
        MeetingManager.telemetry
    }

    // Keyed on the lifecycle owner: if the owner changes, onDispose removes the old observer and
    // the block registers a fresh one on the new lifecycle.
    DisposableEffect(
        lifecycleOwner.value
    ) {
        // Toggles audio as the screen starts and stops while the camera permission is granted.
        val observer = LifecycleEventObserver { _, event ->
            if (permissionState.status == PermissionStatus.Granted) {
                // Example: the app goes to the background while this route is showing, so ON_STOP
                // turns audio on. On return, ON_START turns it off again.
                if (event == Lifecycle.Event.ON_START) {
                    hostWaitingRoomViewModel.setAudioEnabled(false)
                } else if (event == Lifecycle.Event.ON_STOP) {
                    // If the nav controller or its destination is null, the route comparison fails
                    // and audio stays as it is.
                    val uiStateObj = hostWaitingRoomViewModel.screenState.navController?.currentDestination
                    if (uiStateObj?.route == MeetingControlSessionTypes.HostWaitingRoom.route) {
                        hostWaitingRoomViewModel.setAudioEnabled(true)
                        MeetingManager.telemetry
                    }
                }
            }
        }
        val lifecycle = lifecycleOwner.value.lifecycle
        // A newly added observer is brought up to the lifecycle's current state, so if the owner
        // is already started, ON_START is delivered at once.
        lifecycle.addObserver(observer = observer)
        onDispose {
            // Removing the observer here keeps it from outliving the composition and calling into
            // the view model afterwards.
            lifecycle.removeObserver(observer = observer)
        }
    }

    // The flag is held with plain remember, so it returns to false whenever this composable is
    // recreated from scratch.
    val showConfirmationDialog = remember { mutableStateOf(value = false) }

    // Back press closes the waiting room screen.
    BackHandler(
        enabled = true
    ) {
        // The back press is always consumed. If navController is null, nothing else happens and
        // the screen stays.
        hostWaitingRoomViewModel.screenState.navController?.popBackStack()
    }

    // Runs on first composition and on every change of screenSharing, and shows the toast whenever
    // the value is false, including at start.
    LaunchedEffect(key1 = hostWaitingRoomViewModel.screenSharing.value) {
        if (!hostWaitingRoomViewModel.screenSharing.value) {
            Toast.makeText(context.value, context.value.getText(StringResIds.waitingRoomOffMessage), Toast.LENGTH_SHORT).show()
        }
    }

    // Reruns only when recording changes; a change in screenSharing alone does not trigger it, and
    // the toast needs both values true.
    LaunchedEffect(key1 = hostWaitingRoomViewModel.recording.value) {
        if (hostWaitingRoomViewModel.screenSharing.value &&
            hostWaitingRoomViewModel.recording.value
        ) {
            Toast.makeText(context.value, context.value.getText(StringResIds.recordingNoticeMessage), Toast.LENGTH_SHORT).show()
        }
    }

    // Also runs on first composition, so a null meeting or one without isWaitingRoomAllowed closes
    // the screen right away. The toast uses the makeText overload that takes a resource id.
    LaunchedEffect(key1 = hostWaitingRoomViewModel.selectedIndex.value) {
        val configs = hostWaitingRoomViewModel.currentMeeting
        if (configs?.isWaitingRoomAllowed != true) {
            // Close the waiting room view.
            hostWaitingRoomViewModel.screenState.navController?.popBackStack()
            Toast.makeText(context.value, StringResIds.actionNotAllowedMessage, Toast.LENGTH_LONG).show()
        }
    }

    // sessionId is used as the Color for the admit-all button, each card's admit accent and the
    // dialog's confirm text.
    val themeColor = hostWaitingRoomViewModel.sessionId
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = ColorPalette.screenBackgroundColor()
            )
            .navigationBarsPadding()
    ) {
        // Tapping admit-all only sets the dialog flag. The dialog itself is composed after this
        // Column.
        val titleText = stringResource(StringResIds.hostWaitingRoomTitle)
        HostWaitingRoomTopBar(
            topBarTitle = titleText,
            requestsCount = hostWaitingRoomViewModel.count,
            admitAllButtonColor = themeColor,
            admitAllClickAction = { showConfirmationDialog.value = true },
            backClickAction = {
                hostWaitingRoomViewModel.screenState.navController?.popBackStack()
            }
        )

        // A null list shows nothing, an empty list shows the empty state, otherwise the list.
        val items = remember(hostWaitingRoomViewModel.participants.value) {
            // The unchecked cast is never verified here. A list holding other element types only
            // fails later, when an element is read as RTCPMeetingRequest. remember recomputes
            // whenever participants.value changes.
            @Suppress("UNCHECKED_CAST")
            (hostWaitingRoomViewModel.participants.value as List<RTCPMeetingRequest>?)
        }
        if (items == null) {
            // data hasn't been loaded yet, don't show anything.
        } else if (items.isNotEmpty()) {
            // There are participants available, load them.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(color = ColorPalette.cardBackgroundColor()),
                contentPadding = PaddingValues(
                    vertical = 8.dp
                )
            ) {
                // Lazy list keys must be unique, so two requests with the same rtcpUserId would
                // throw. Keying by id keeps each row's state attached to its user when the list
                // changes.
                val participantCount = items.size
                items(participantCount, key = { index -> items[index].rtcpUserId }) { index ->
                    InviteeCard(
                        userId = items[index].rtcpUserId,
                        userName = items[index].name ?: "",
                        isGuest = items[index].isGuest,
                        role = null,
                        color = themeColor,
                        onAdmit = {
                            val configs = hostWaitingRoomViewModel.currentMeeting
                            if (configs?.isWaitingRoomAllowed == true) {
                                // The permission is checked again at click time, since the meeting
                                // may change after the selectedIndex effect ran. The userId
                                // arrives from InviteeCard's onAdmit.
                                hostWaitingRoomViewModel.addUser(it)
                            } else {
                                Toast.makeText(context.value, StringResIds.actionNotAllowedMessage, Toast.LENGTH_LONG).show()
                            }
                        },
                        onDecline = hostWaitingRoomViewModel::removeUser
                    )
                }
            }
        } else {
            // No participants available in the current waiting room list, show the empty state.
            val emptyImage = painterResource(id = DrawableResIds.emptyWaitingRoom)
            // The 152dp top padding places the illustration well below the top bar. Centering
            // comes from the Column's horizontal alignment.
            Image(
                painter = emptyImage,
                contentDescription = "Empty state",
                modifier = Modifier
                    .padding(
                        top = 152.dp
                    )
                    .align(Alignment.CenterHorizontally),
                alignment = Alignment.Center
            )
            val message = stringResource(StringResIds.noParticipantsMessage)
            Text(
                text = message,
                modifier = Modifier
                    .padding(
                        vertical = 16.dp
                    )
                    .align(Alignment.CenterHorizontally),
                color = ColorPalette.secondaryTextColor(),
                style = MeetingTypography.bodyTextStyle()
            )
        }
    }
    // Composed outside the Column, so the dialog is independent of which list branch is showing.
    if (showConfirmationDialog.value) {
        AdmitAllConfirmationDialog(
            textColor = themeColor,
            onDismissRequest = {
                showConfirmationDialog.value = false
            },
            dismissButtonClickAction = {
                showConfirmationDialog.value = false
            },
            confirmButtonClickAction = {
                // Hide the dialog.
                showConfirmationDialog.value = false

                val configs = hostWaitingRoomViewModel.currentMeeting
                if (configs?.isWaitingRoomAllowed == true) {
                    // The flag was cleared before the permission check, so the dialog closes on
                    // both branches. On success, refreshState runs before the screen is popped.
                    hostWaitingRoomViewModel.refreshState()
                    // Close the waiting room view.
                    hostWaitingRoomViewModel.screenState.navController?.popBackStack()
                } else {
                    Toast.makeText(context.value, StringResIds.actionNotAllowedMessage, Toast.LENGTH_LONG).show()
                }
            }
        )
    }
}

/**
 * Card for each invitee in the host waiting room list.
 *
 * @param userId User ID of the invitee
 * @param userName User name of the invitee
 * @param isGuest Flag to indicate whether this is a guest invitee
 * @param role Optional text shown below the user name
 * @param color Color of the admit button's text and border*/
@Composable
fun InviteeCard(
    userId: String,
    userName: String,
    isGuest: Boolean,
    role: String?,
    color: Color,
    onAdmit: (String) -> Unit,
    onDecline: (String) -> Unit
) {
    // Example: for a guest, the card shows userName followed by the guest label in parentheses.
    // Non-guests show userName unchanged.
    val userNameAppended = if (isGuest) {
        val guestString = stringResource(StringResIds.guestLabel)
        "$userName ($guestString)"
    } else {
        userName
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(68.dp)
            .background(color = ColorPalette.cardBackgroundColor())
            .padding(start = 16.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A MeetingMember is built on each recomposition only to feed the avatar. It carries the
        // extracted id, the raw userId and the name; its remaining fields are passed as fixed
        // values.
        MeetingUserDp(
            MeetingMember(UserIdKt.extractUserId(userId), userId, userName, false, false, false, null, null, false, false, 1016, null),
            Modifier
                .size(40.dp)
                .clip(CircleShape),
            Alignment.Center,
            ContentScale.Crop,
            color
        )
        Spacer(modifier = Modifier.width(12.dp))
        // weight(1f) gives the text column whatever width is left after the avatar, spacers, icon
        // and button, so long names are cut with an ellipsis instead of pushing the controls out.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = userNameAppended,
                color = ColorPalette.primaryTextColor(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MeetingTypography.bodyTextStyle()
            )
            // A null role adds neither the spacer nor the caption, leaving the name centered alone
            // in the 68dp row.
            role?.let {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = it,
                    color = ColorPalette.secondaryTextColor(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MeetingTypography.captionTextStyle()
                )
            }
        }
        Spacer(modifier = Modifier.width(12.dp))

        // The 20dp icon is itself the click target and passes the same userId that keys the row.
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = "decline",
            modifier = Modifier
                .size(20.dp)
                .clickable(onClick = {
                    onDecline(userId)
                }),
            tint = ColorPalette.primaryTextColor()
        )
        Spacer(modifier = Modifier.width(16.dp))

        // The transparent background with a 2dp border and text in color gives an outlined look.
        // The click passes userId to onAdmit, which decides whether admitting is allowed.
        Button(
            onClick = {
                onAdmit(userId)
            },
            elevation = null,
            shape = RoundedCornerShape(24.dp),
            border = BorderStroke(2.dp, color),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent
            ),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
        ) {
            Text(
                text = stringResource(StringResIds.admit),
                color = color,
                style = MeetingTypography.buttonTextStyle()
            )
        }
    }
}
