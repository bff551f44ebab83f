/*
 * Renders a screen where the user picks at most one meeting participant from a list and confirms
 * with a single button. AssignHostAndLeaveScreen reads all its state from a ParticipantsViewModel.
 * The full or filtered participant list feeds the LazyColumn, and the chosen user's rtcpUserId is
 * kept in searchQuery. The confirm button exists only while that value is non-empty. Lifecycle
 * events call onVideoChanged when camera permission is granted, and the view model's visible,
 * selectAll, showDialog and role states drive toasts and dialogs. SingleSelectUserCard draws one
 * row with avatar, check badge and an optional tag for guest members.
 */
package ui.activespeaker

import android.Manifest
import android.app.Activity
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.viewModel
import app.controlpanels.AddCoHostAndAddSpeakerScreenTopBar
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.LocaleList
import app.meeting.viewmodel.ParticipantsViewModel
import app.meeting2.AdminRole
import app.meeting2.RTCPMeetingsMember
import app.meeting.navigation.Screen
import app.priralor.MeetingManager
import app.priralor.StringResIds
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import java.util.Locale
import rtcp.meetings.model.MeetingMemberMappingKt
import ui.style.MeetingPalette as ColorPalette
import theme.MeetingTypography

/**
 * Takes no parameters. viewModel() scopes the ParticipantsViewModel to the nearest
 * ViewModelStoreOwner, so every recomposition reuses the same instance and its state.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun AssignHostAndLeaveScreen(
    
) {
    val assignHostAndLeaveViewModel: ParticipantsViewModel = viewModel()
    // The DisposableEffect below is keyed on this owner, so a different owner removes the old
    // observer and registers a new one.
    val lifecycleOwner by rememberUpdatedState(LocalLifecycleOwner.current)
    // Precondition: the composable must be hosted in an Activity context, or this cast throws
    // ClassCastException.
    val activity by rememberUpdatedState(LocalContext.current as Activity)
    // The observer reads this status when each event arrives, not when it is registered. A grant
    // made after composition therefore takes effect on the next ON_START or ON_STOP.
    val permissionState = rememberPermissionState(Manifest.permission.CAMERA)

    // This LaunchedEffect will run when the composable enters the composition, or if 'Unit' key changes.
    // Unit is a constant key, so it runs only once.
    LaunchedEffect(Unit) {
        // Runs on every entry into composition. Leaving and re-entering calls startObserving
        // again.
        assignHostAndLeaveViewModel.startObserving()
        MeetingManager.telemetry
    }

    // Observe lifecycle events to perform actions when the app goes to background/foreground
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            // Only proceed with camera actions if permission is granted
            if (permissionState.status == PermissionStatus.Granted) {
                // ON_START always passes false. ON_STOP passes true only when the navigation check
                // below holds.
                when (event) {
                    Lifecycle.Event.ON_START -> {
                        // Camera logic should only run if permission is granted
                        assignHostAndLeaveViewModel.onVideoChanged(false)
                    }
                    Lifecycle.Event.ON_STOP -> {
                        // If getNavController() returns null, or there is no current destination,
                        // the safe-call chain yields null. The comparison is then false and
                        // nothing happens.
                        if (assignHostAndLeaveViewModel.getSearchRepository().getNavController()?.currentDestination?.route==Screen.Meeting.route){
                            assignHostAndLeaveViewModel.onVideoChanged(true)
                            MeetingManager.telemetry
                        }
                    }
                    else -> { /* Do nothing for other lifecycle events */ }
                }
            }
            // If permission is not granted, no camera-related code runs.
        }

        // Add the observer to the lifecycle
        val lifecycle = lifecycleOwner.lifecycle
        // Each addObserver here is paired with the removeObserver in onDispose. Without that
        // pairing, a stale observer would keep calling the view model after the screen is gone.
        lifecycle.addObserver(observer)

        // onDispose is called when the composable leaves the composition or keys change.
        // It's crucial for cleanup to prevent memory leaks.
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }

    // While this screen is composed, every system back press is intercepted. It goes to the same
    // onBackPressed that the top bar's back action uses.
    BackHandler(enabled = true) {
        assignHostAndLeaveViewModel.onBackPressed()
    }

    // Keyed on visible, so this also runs on first composition. If visible starts out false, the
    // toast shows immediately.
    LaunchedEffect(assignHostAndLeaveViewModel.visible.value) {
        if (!assignHostAndLeaveViewModel.visible.value)
            Toast.makeText(activity,activity.getText(StringResIds.visibilityOffMessage),
                Toast.LENGTH_SHORT).show()
    }

    // Re-runs only when selectAll changes. Flipping visible alone does not show this toast, and
    // neither does turning selectAll on while visible is false.
    LaunchedEffect(assignHostAndLeaveViewModel.selectAll.value) {
        if (assignHostAndLeaveViewModel.visible.value && assignHostAndLeaveViewModel.selectAll.value)
            Toast.makeText(activity,activity.getText(StringResIds.selectAllMessage),
                Toast.LENGTH_SHORT).show()
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.screenBackground())
            .navigationBarsPadding()
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(ColorPalette.screenBackground())
        ) {
            // Each role label uses details.name when present, otherwise code. The title's role is
            // lowercased with Locale.ROOT, then its first letter is capitalized for the current
            // locale, so "PRIMARY ADMIN" becomes "Primary admin". The participant label is not
            // lowercased first. participantsCount always uses the unfiltered list size, even
            // during a search.
            AddCoHostAndAddSpeakerScreenTopBar(
                topBarTitle = stringResource(
                    StringResIds.assignRoleTitle,
                    ((AdminRole.PRIMARY_ADMIN.details?.name?.lowercase(Locale.ROOT) ?: AdminRole.PRIMARY_ADMIN.code.lowercase(Locale.ROOT))).capitalize(LocaleList.current)
                ),
                topBarSubTitle = stringResource(StringResIds.assignRoleSubtitle,
                    ((AdminRole.PARTICIPANT.details?.name ?: AdminRole.PARTICIPANT.code)).capitalize(LocaleList.current),
                    ((AdminRole.PRIMARY_ADMIN.details?.name?.lowercase(Locale.ROOT) ?: AdminRole.PRIMARY_ADMIN.code.lowercase(Locale.ROOT))).capitalize(LocaleList.current)),
                participantsCount = assignHostAndLeaveViewModel.participants.value.size,
                searchOpen = assignHostAndLeaveViewModel.searchActive,
                searchQuery = assignHostAndLeaveViewModel.searchText,
                onSearchValueChange = { assignHostAndLeaveViewModel.search(it) },
                onCloseOrSearchClick = {
                    assignHostAndLeaveViewModel.toggleSearch()
                },
                backClickAction = {
                    assignHostAndLeaveViewModel.onBackPressed()
                } // Back press forwards it
            )

            // Participant List
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ColorPalette.listBackground())
                    .weight(1f)
            ) {
                // A non-empty searchText switches the list to filteredParticipants. An empty one
                // shows every participant.
                if (assignHostAndLeaveViewModel.searchText.value.length>0){
                    items(assignHostAndLeaveViewModel.filteredParticipants.value.size) { index ->
                        SingleSelectUserCard(assignHostAndLeaveViewModel.filteredParticipants.value[index], assignHostAndLeaveViewModel.searchQuery.value==assignHostAndLeaveViewModel.filteredParticipants.value[index].rtcpUserId,assignHostAndLeaveViewModel.elapsedTime) {
                            // Tapping toggles a single selection. Selecting A and then tapping B
                            // replaces A's id with B's. Tapping B again sets searchQuery to "",
                            // which hides the confirm button.
                            if (assignHostAndLeaveViewModel.searchQuery.value==assignHostAndLeaveViewModel.filteredParticipants.value[index].rtcpUserId)assignHostAndLeaveViewModel.searchQuery.value="" else
                                assignHostAndLeaveViewModel.searchQuery.value = assignHostAndLeaveViewModel.filteredParticipants.value[index].rtcpUserId
                        }

                    }
                }else {
                    // Same toggle as the filtered branch, applied to the full list. A selection
                    // made while filtering survives when the search text is cleared, because both
                    // branches share searchQuery.
                    items(assignHostAndLeaveViewModel.participants.value.size) { index ->
                        SingleSelectUserCard(assignHostAndLeaveViewModel.participants.value[index], assignHostAndLeaveViewModel.searchQuery.value==assignHostAndLeaveViewModel.participants.value[index].rtcpUserId,assignHostAndLeaveViewModel.elapsedTime) {
                            if (assignHostAndLeaveViewModel.searchQuery.value==assignHostAndLeaveViewModel.participants.value[index].rtcpUserId)assignHostAndLeaveViewModel.searchQuery.value="" else
                                assignHostAndLeaveViewModel.searchQuery.value = assignHostAndLeaveViewModel.participants.value[index].rtcpUserId
                        }

                    }
                }
            }
        }

        // Drawn after the Column inside the Box, so it sits on top, centred. It is visible only
        // when a search is typed and matches nobody.
        SearchEmptyState(Modifier.align(Alignment.Center), assignHostAndLeaveViewModel.searchText.value.length>0 && assignHostAndLeaveViewModel.filteredParticipants.value.isEmpty())

        // The button appears only while a participant is selected. imePadding lifts it above the
        // keyboard when search input is open.
        if (assignHostAndLeaveViewModel.searchQuery.value.length>0){
            Button(
                onClick = {
                    // Ask for confirmation first when required, otherwise leave right away
                    if (assignHostAndLeaveViewModel.shouldShowLeaveDialog()) {
                        // Only opens the dialog. The leave itself happens in the dialog's leave
                        // callback below.
                        assignHostAndLeaveViewModel.showDialog.value = true
                    } else {
                        // finish() only requests that the Activity close, so sendSearch() still
                        // runs in this same click handler.
                        activity.finish()
                        assignHostAndLeaveViewModel.sendSearch()
                    }
                },
                modifier = Modifier.padding(16.dp).imePadding().align(Alignment.BottomCenter),
                shape = RoundedCornerShape(28.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = assignHostAndLeaveViewModel.elapsedTime),
                contentPadding = PaddingValues(16.dp)
            ) {
                Text(text = stringResource(StringResIds.assignAndLeaveLabel))
            }
        }
    }

    // The dialog stays in composition while showDialog is true. The third and fifth arguments both
    // set showDialog to false.
    if(assignHostAndLeaveViewModel.showDialog.value){
        LeaveConfirmationDialog(
            { assignHostAndLeaveViewModel.getCurrentMeeting() },
            assignHostAndLeaveViewModel.count,
            { assignHostAndLeaveViewModel.showDialog.value = false },
            // leave the call
            {
                // Same finish-then-sendSearch order as the direct path on the button, so both ways
                // out behave alike.
                activity.finish()
                assignHostAndLeaveViewModel.sendSearch()
            },
            {
                assignHostAndLeaveViewModel.showDialog.value=false
            },
            true
        )
    }

    // Always composed with the current role. Its callback resets role to RoleSelection.NONE.
    RoleChangeDialog(assignHostAndLeaveViewModel.role.value) {
        assignHostAndLeaveViewModel.role.value =  RoleSelection.NONE
    }
}

/**
 * Stateless row. The caller decides isSelected and handles the click, and elapsedTime colours both
 * the avatar call and the selection badge.
 */
@Composable
fun SingleSelectUserCard(
    rtcpMeetingsMember: RTCPMeetingsMember,
    isSelected: Boolean,
    elapsedTime: Color,
    listClickAction: () -> Unit
) {
    // The fixed 68dp height includes 12dp top and bottom padding. clickable comes before padding,
    // so taps on the padded edge also trigger listClickAction.
    Row(
        modifier = Modifier.height(68.dp).fillMaxSize()
            .clickable { listClickAction() }
            .padding(start=16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box {
                // The member is converted with MeetingMemberMappingKt.toMeetingMember, then shown
                // at 40dp, cropped to a circle.
                MeetingUserDp(
                    MeetingMemberMappingKt.toMeetingMember(rtcpMeetingsMember),
                    Modifier.size(40.dp).clip(CircleShape).align(Alignment.Center),
                    Alignment.Center,
                    ContentScale.Crop,
                    elapsedTime
                )

                // A Box stacks its children in order, so this 16dp badge overlays the avatar's
                // bottom-end corner with a 10dp check icon.
                if (isSelected){
                    Box(
                        modifier = Modifier.size(16.dp)
                            .clip(CircleShape)
                            .align(Alignment.BottomEnd)
                            .background(elapsedTime)
                            .border(1.dp, ColorPalette.selectionBorder(), CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            Icons.Filled.Check,
                            "selected_profile_pic",
                            Modifier.size(10.dp),
                            tint = ColorPalette.contentColor()
                        )
                    }
                }
            }

            Spacer(Modifier.width(12.dp))

            // Precondition: name must be non-null, since the !! throws NullPointerException
            // otherwise. weight(1f) gives the name the remaining width, so a long name ellipsizes
            // on one line instead of pushing the tag off the row.
            Text(
                text = rtcpMeetingsMember.name!!,
                modifier = Modifier.weight(1f),
                color = ColorPalette.contentColor(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MeetingTypography.getLabelLarge()
            )
            // The 8dp gap and the tag are added only for guest members, so other rows end right
            // after the name.
            if (rtcpMeetingsMember.isGuest){
                Spacer(Modifier.width(8.dp))
                Box(
                    modifier = Modifier.height(22.dp)
                        .wrapContentWidth()
                        .background(ColorPalette.tagBackground(), RoundedCornerShape(5.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    // The tag text is capped at one line at 12sp inside a 22dp-high box, with 4dp
                    // horizontal padding.
                    Text(
                        text = stringResource(StringResIds.memberTagLabel),
                        modifier = Modifier.padding(horizontal = 4.dp),
                        color = ColorPalette.contentColor(),
                        fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
    }
}
