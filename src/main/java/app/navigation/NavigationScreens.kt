/*
 * Supplies the composable content for the meeting graph's destinations other than the default one,
 * along with the waiting, error and call screens behind them. Each destination lambda draws its
 * screen from the activity-scoped GroupCallViewModel. The call screen also takes a
 * MeetingViewModel6 for the stage and a MeetingViewModel5 for the meeting's info, both scoped to
 * its own entry. The call screen starts their observation once and mirrors the mic and camera
 * state into mute states that the top bar and the control panel share. It then picks the grid
 * stage or the speaker stage. Hang-up, retry, mic, camera, speaker and camera-flip actions all go
 * back to GroupCallViewModel.
 */
package app.navigation

import android.content.res.Configuration
import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import app.controlpanels.ControlPanelsKt
import app.controlpanels.GroupCallTopBar
import app.controlpanels.InviteesWaitingRoomTopBar
import app.fetch.MeetingClient
import app.meeting.navigation.Screen
import app.meeting.viewmodel.CallState
import app.meeting.viewmodel.GroupCallViewModel
import app.meeting.viewmodel.MeetingViewModel5
import app.meeting.viewmodel.MeetingViewModel6
import app.meeting2.RTCPMeetingsMember
import app.priralor.StringResIds
import com.zoho.rtcp_ui.ui.GroupCallActivity
import com.zoho.rtcp_ui.ui.services.MeetingService
import kotlinx.coroutines.flow.Flow
import theme.PrimaryTextColor
import theme.iconColor
import theme.screenBackground
import theme.tileBackground
import ui.activespeaker.AudioOutputStatusReference
import ui.activespeaker.ActiveSpeakerScreen
import ui.activespeaker.CircularInfiniteProgressBar
import ui.activespeaker.ConsentScreenBottomSheet
import ui.activespeaker.GridItemContent
import ui.activespeaker.HostWaitingRoomScreenUI
import ui.activespeaker.ItemSpanFunction
import ui.activespeaker.LocalUserScreen
import ui.activespeaker.ParticipantsListScreenUI
import ui.activespeaker.PictureInPictureUI
import ui.activespeaker.currentVideoView

/**
 * The destinations of the meeting screen's graph (UINavigationKt.renderNavigation) other than the
 * default route: one shared composable a route, holding no per-call state (each reads the
 * activity's GroupCallViewModel, the one renderNavigation configured).
 */
@Suppress("ClassName", "ObjectPropertyName")
object `ComposableSingletons$UINavigationKt` {
    /** The speaker call (UploadCallback). */
    @get:JvmName("getLambda\$1630627784\$rtcp_ui_release")
    val `lambda$1630627784`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        CallScreen(activityGroupCallViewModel(), grid = false)
    }

    /** The participants list (StreamConnectionListener). */
    @get:JvmName("getLambda\$680449189\$rtcp_ui_release")
    val `lambda$680449189`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ParticipantsListScreenUI()
    }

    /** The host's waiting room (ChatRoute). */
    @get:JvmName("getLambda\$1684224754\$rtcp_ui_release")
    val `lambda$1684224754`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        HostWaitingRoomScreenUI()
    }

    /** The grid call (GridRoute). */
    @get:JvmName("getLambda\$338125017\$rtcp_ui_release")
    val `lambda$338125017`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        CallScreen(activityGroupCallViewModel(), grid = true)
    }

    /** The call could not be made (ErrorRoute). */
    @get:JvmName("getLambda\$1156329354\$rtcp_ui_release")
    val `lambda$1156329354`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ErrorScreen(activityGroupCallViewModel())
    }

    /** The waiting room (WaitingRoute). */
    @get:JvmName("getLambda\$911635297\$rtcp_ui_release")
    val `lambda$911635297`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        WaitingScreen(activityGroupCallViewModel())
    }

    /** The consent sheet, by its own route (ConsentRoute). */
    @get:JvmName("getLambda\$1969643446\$rtcp_ui_release")
    val `lambda$1969643446`: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ConsentScreenBottomSheet(activityGroupCallViewModel())
    }

    /** The call in picture-in-picture (Screen.PENDING_AUTO_TOGGLE, where enterPipForMeeting moves it). */
    @get:JvmName("getLambdaPictureInPicture")
    val lambdaPictureInPicture: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        PictureInPictureUI()
    }
}

/** The activity's GroupCallViewModel (a destination's own view models are scoped to its entry). */
@Composable
private fun activityGroupCallViewModel(): GroupCallViewModel =
    viewModel(viewModelStoreOwner = LocalContext.current as ComponentActivity)

/** A participant waits there until a host admits them (or leaves). */
@Composable
private fun WaitingScreen(groupCallViewModel: GroupCallViewModel) {
    // The top bar sits above a loader that fills the rest of the screen.
    Column(modifier = Modifier.fillMaxSize().background(screenBackground)) {
        // The host name and the count are fixed at empty and 0 here, so only the title comes from
        // the view model. Going back ends the call rather than just leaving the screen.
        InviteesWaitingRoomTopBar(
            topBarTitle = groupCallViewModel.titleState.value,
            hostName = "",
            count = 0,
            backClickAction = { groupCallViewModel.hangUp() }
        )
        // Until a host admits the participant, the body shows only the indeterminate loader,
        // centred.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularInfiniteProgressBar(modifier = Modifier.size(24.dp), color = iconColor, isLoading = true)
        }
    }
}

/**
 * The call was not made: the error the view model holds (its message, else the default one) and a
 * retry, which makes the call again.
 */
@Composable
private fun ErrorScreen(groupCallViewModel: GroupCallViewModel) {
    // A single column centred horizontally, holding the message and the retry button.
    Column(
        modifier = Modifier.fillMaxSize().background(screenBackground).padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This spacer and the one after the button each take half of the spare height, so the text
        // and the button sit vertically centred.
        Spacer(modifier = Modifier.weight(1f))
        // If the view model holds no text, the default string resource is shown instead.
        Text(text = groupCallViewModel.roomLink ?: stringResource(StringResIds.defaultErrorMessage), color = PrimaryTextColor)
        // Retry is disabled while the view model's busy state is true, so a join already in
        // progress cannot be started a second time.
        Button(
            modifier = Modifier.padding(top = 16.dp),
            enabled = !groupCallViewModel.busyState.value,
            onClick = { groupCallViewModel.startJoinGroupCall() }
        ) {
            // The label is a fixed string, not a resource, unlike the message above it.
            Text(text = "Retry")
        }
        // Matches the first spacer, keeping the content centred.
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * The grid call's stage: the members the client lists for the grid (its grid members), two to a
 * row, each tile drawn by the grid's item content; a last member alone in its row spans it.
 */
@Composable
private fun GridStage(modifier: Modifier, stageViewModel: MeetingViewModel6) {
    // Starts empty, so the grid draws nothing until the first list arrives.
    val members = remember { mutableStateOf<List<RTCPMeetingsMember>>(emptyList()) }
    // Runs once per entry into composition, and the collection lasts as long as this stage stays
    // composed.
    LaunchedEffect(Unit) {
        // If the read fails, nothing is collected and the grid stays empty.
        val result = MeetingClient.getInstanceOrCreate().getPolls()
        // Each emitted list replaces the members wholesale, which recomposes the grid.
        if (result.isSuccess) {
            (result.valueOrNull as Flow<List<RTCPMeetingsMember>>).collect { members.value = it }
        }
    }
    // This one state is never changed here; it is passed for every boolean state the tile content
    // takes, so all of them stay false.
    val off = remember { mutableStateOf(false) }
    // Width and height of one tile. The value is rewritten on each measurement and shared with
    // every tile.
    val tileSizes = remember { mutableStateOf(Pair(0.dp, 0.dp)) }
    // Provides maxWidth and maxHeight so the tile size can follow the space the stage actually
    // gets.
    BoxWithConstraints(modifier = modifier) {
        // Two members to a row, rounded up. For example, 5 members give 3 rows and 2 members give
        // 1 row.
        val rows = (members.value.size + 1) / 2
        // Each tile is half the width. With 3 rows the height is maxHeight / 3; with 0 or 1 rows
        // it is half of maxHeight, so the tiles never stretch to the full height.
        tileSizes.value = Pair(maxWidth / 2, if (rows > 1) maxHeight / rows else maxHeight / 2)
        // Two fixed columns, matching the halved tile width above.
        LazyVerticalGrid(columns = GridCells.Fixed(2), modifier = Modifier.fillMaxSize()) {
            // Decides each item's span from the member list; the span lambda below passes it the
            // index and that member.
            val itemSpan = ItemSpanFunction(members)
            // The count and each item's member are read from the same current list, so an index
            // always points into the list being drawn.
            items(
                count = members.value.size,
                span = { index -> itemSpan(this, index, members.value[index]) }
            ) { index ->
                GridItemContent(
                    members.value,
                    { stageViewModel.getTimeoutMillis() },
                    tileSizes,
                    {},
                    off,
                    off,
                    off,
                    off,
                    off,
                    off,
                    {},
                    { member -> stageViewModel.selectedParticipant.value = member },
                    off
                )(this, index, currentComposer, 0)
            }
        }
    }
}

/**
 * The call: its top bar, the stage (the active speaker and the local user, or in the grid call the
 * members' grid) and the controls.
 */
@Composable
private fun CallScreen(groupCallViewModel: GroupCallViewModel, grid: Boolean) {
    // Scoped to this destination's entry, unlike the activity's GroupCallViewModel.
    val stageViewModel: MeetingViewModel6 = viewModel()
    // Also entry-scoped; it supplies the participant count and the recording flag to the top bar.
    val meetingViewModel: MeetingViewModel5 = viewModel()
    // Runs once when the screen enters composition. Observation starts before the meeting info is
    // set up with the current title and 0.
    LaunchedEffect(Unit) {
        stageViewModel.startObserving()
        meetingViewModel.initialize(groupCallViewModel.titleState.value, 0)
    }
    // Both start muted and are overwritten by the effect below once it runs.
    val micMuted = remember { mutableStateOf(true) }
    val camMuted = remember { mutableStateOf(true) }
    // Keyed on both values, so the effect runs again whenever the mic or the camera changes. For
    // example, micOn becoming true sets micMuted to false.
    LaunchedEffect(stageViewModel.micOn.value, stageViewModel.camOn.value) {
        micMuted.value = !stageViewModel.micOn.value
        camMuted.value = !stageViewModel.camOn.value
    }
    // A held state rather than a plain value, so the top bar can read it as a state.
    val orientation = remember { mutableStateOf(Configuration.ORIENTATION_PORTRAIT) }
    // Refreshed on every recomposition, so a rotation reaches the top bar.
    orientation.value = LocalConfiguration.current.orientation
    // Top bar, then the stage, which takes all the remaining height, then the control panel.
    Column(modifier = Modifier.fillMaxSize().background(screenBackground)) {
        // The scrim, timer, expiry alert and reconnection states are local states with fixed
        // starting values that nothing here changes. The mic toggle flips whatever state the stage
        // view model currently holds.
        GroupCallTopBar(
            showScrim = remember { mutableStateOf(true) },
            meetingTitle = groupCallViewModel.titleState,
            meetingTimer = remember { mutableStateOf("") },
            participantsCount = meetingViewModel.participantCount,
            audioSourceIcon = rememberVectorPainter(Icons.AutoMirrored.Filled.VolumeUp),
            minimizeClickAction = { GroupCallActivity.activity()?.moveTaskToBack(true) },
            audioOutPutClickAction = { AudioOutputStatusReference(groupCallViewModel)(!groupCallViewModel.speakerState.value) },
            participantsClickAction = { groupCallViewModel.navigatorHolder.getNavController()?.navigate(Screen.ParticipantsList.route) },
            micClickAction = { groupCallViewModel.setMicrophoneEnabled(!stageViewModel.micOn.value) },
            showRecordingIndicator = meetingViewModel.isRecording,
            orientation = orientation,
            showBackIcon = false,
            micMuted = micMuted,
            camMuted = camMuted,
            showDurationExpiryAlertState = remember { mutableStateOf(false) },
            avReconnectionData = remember { mutableStateOf(CallState.NONE) },
            isNetworkConnected = stageViewModel.isNetworkAvailable,
            flipCamAction = { groupCallViewModel.switchCamera() }
        )
        // The stage, as the picture-in-picture screen lays it out: a loader until the members are
        // known, then the active speaker beside the local user.
        if (grid) {
            // The grid stage receives the same weight and padding as the speaker stage, so both
            // layouts take the same space.
            GridStage(modifier = Modifier.weight(1f).fillMaxWidth().padding(8.dp), stageViewModel = stageViewModel)
        } else AnimatedContent(
            targetState = stageViewModel.participantsLoading.value,
            modifier = Modifier.weight(1f).fillMaxWidth().padding(8.dp),
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "Stage animation"
        ) { isLoading ->
            if (isLoading) {
                // Shown while the stage view model is still loading participants.
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularInfiniteProgressBar(modifier = Modifier.size(24.dp), color = iconColor, isLoading = true)
                }
            } else {
                // The speaker tile has weight 2 and the local tile weight 1, so when both are
                // shown the speaker gets two thirds of the width.
                Row(modifier = Modifier.fillMaxSize()) {
                    // When no participant is selected, the speaker tile is left out and only the
                    // local tile can show.
                    val activeSpeaker = stageViewModel.selectedParticipant.value
                    // Video subscription requests go back through the stage view model for the
                    // given user id.
                    if (activeSpeaker != null) {
                        ActiveSpeakerScreen(
                            modifier = Modifier.weight(2f).fillMaxHeight().background(tileBackground),
                            currentConfigurations = { stageViewModel.getLoggedInUser() },
                            activeSpeaker = activeSpeaker,
                            isScreenShareReconnecting = stageViewModel.isScreenShareReconnecting,
                            isVideoDownstreamReconnecting = stageViewModel.isVideoDownstreamReconnecting,
                            isAudioOnlyMeeting = stageViewModel.isAudioOnlyMeeting,
                            spotlightColor = stageViewModel.getTimeoutMillis(),
                            videoView = currentVideoView(),
                            subscribeVideo = { userId -> stageViewModel.refreshGridParticipants(userId) }
                        )
                    }
                    // The 2 dp gap appears only when both tiles are shown.
                    if (stageViewModel.stageVisible.value && activeSpeaker != null) {
                        Spacer(modifier = Modifier.width(2.dp))
                    }
                    // Visibility of the local tile follows the stage view model's stageVisible
                    // state alone.
                    if (stageViewModel.stageVisible.value) {
                        // The local tile is drawn with the stage view model's meeting settings.
                        LocalUserScreen(
                            modifier = Modifier.weight(1f).fillMaxHeight().background(tileBackground),
                            localUser = stageViewModel.meetingSettings,
                            isAudioOnlyMeeting = stageViewModel.isAudioOnlyMeeting,
                            spotlightColor = stageViewModel.getTimeoutMillis(),
                            videoView = currentVideoView()
                        )
                    }
                }
            }
        }
        // This state is always false, so screen sharing is never marked as restricted here.
        val screenShareRestricted = remember { derivedStateOf { false } }
        // Receives the same mute states the top bar reads. The last three callbacks toggle the mic
        // and the camera against the stage view model's current values, then hang up the call.
        ControlPanelsKt.primaryControlPanel(
            Modifier.fillMaxWidth().padding(vertical = 16.dp),
            groupCallViewModel.isScreenSharing,
            micMuted,
            camMuted,
            stageViewModel.isNetworkAvailable,
            remember { mutableStateOf(false) },
            remember { mutableStateOf(false) },
            screenShareRestricted,
            false,
            true,
            false,
            {},
            {},
            { groupCallViewModel.setMicrophoneEnabled(!stageViewModel.micOn.value) },
            { groupCallViewModel.setVideoEnabled(!stageViewModel.camOn.value) },
            { groupCallViewModel.hangUp() },
            currentComposer,
            0,
            0,
            0
        )
    }
}
