package com.zoho.rtcp_ui.ui

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.controlpanels.ControlPanelsKt
import app.controlpanels.GroupCallTopBar
import app.controlpanels.InviteesWaitingRoomTopBar
import app.meeting.navigation.Screen
import app.meeting.viewmodel.CallState
import app.meeting.viewmodel.GroupCallViewModel
import app.meeting.viewmodel.MeetingViewModel5
import app.meeting.viewmodel.MeetingViewModel6
import app.meeting2.LayoutMode
import com.zoho.rtcp_ui.ui.services.MeetingService
import java.lang.ref.WeakReference
import theme.iconColor
import theme.screenBackground
import theme.tileBackground
import ui.activespeaker.ActiveSpeakerScreen
import ui.activespeaker.CircularInfiniteProgressBar
import ui.activespeaker.HostWaitingRoomScreenUI
import ui.activespeaker.LocalUserScreen
import ui.activespeaker.ParticipantsListScreenUI
import ui.activespeaker.currentVideoView

/**
 * The meeting screen. It lives only while a MeetingService runs: opened by the service (CREATE /
 * JOIN) or by MeetingManager.openMeetingScreen and the ongoing-call notification, closed by the
 * meeting's view models through [activity] / [getInstance]. Its navigation controller is handed to
 * the running service's session, which the meeting actions (GetNavControllerAction, ...) read.
 *
 * It starts on the meeting route while the call the session's mode names (CREATE or JOIN) is made
 * (GroupCallViewModel.startJoinGroupCall), which then moves it to the speaker or grid call, or to
 * the waiting room; the call shows the active speaker and the local user (ActiveSpeakerScreen,
 * LocalUserScreen) under the call's top bar and above its controls.
 */
class GroupCallActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        current = WeakReference(this)
        val session = MeetingService.getInstance()?.getMeetingSession()
        if (session == null) {
            // No meeting runs: nothing to show.
            finish()
            return
        }
        setContent {
            val navController = rememberNavController()
            val groupCallViewModel: GroupCallViewModel = viewModel()
            LaunchedEffect(Unit) {
                groupCallViewModel.setNavController(navController)
                groupCallViewModel.startCall()
                when (val mode = session.getSource()) {
                    // A screen opened again comes back to where the call is.
                    "CONNECTED" -> navController.navigate(
                        if (groupCallViewModel.layoutManager == LayoutMode.GRID) Screen.GridCall.route else Screen.SpeakerCall.route
                    )
                    "WAITING" -> navController.navigate(Screen.WaitingRoom.route)
                    else -> {
                        groupCallViewModel.joinMode = mode
                        groupCallViewModel.setTitle(session.getTitle())
                        groupCallViewModel.startJoinGroupCall()
                    }
                }
            }
            NavHost(navController = navController, startDestination = Screen.Meeting.route) {
                composable(Screen.Meeting.route) { ConnectingScreen() }
                composable(Screen.SpeakerCall.route) { CallScreen(groupCallViewModel, navController) }
                composable(Screen.GridCall.route) { CallScreen(groupCallViewModel, navController) }
                composable(Screen.WaitingRoom.route) { WaitingScreen(groupCallViewModel) }
                composable(Screen.HostWaitingRoom.route) { HostWaitingRoomScreenUI() }
                composable(Screen.ParticipantsList.route) { ParticipantsListScreenUI() }
            }
        }
    }

    override fun onDestroy() {
        if (current?.get() === this) {
            current = null
        }
        super.onDestroy()
    }

    companion object {
        private var current: WeakReference<GroupCallActivity>? = null

        /** The open meeting screen, or null. */
        @JvmStatic
        fun getInstance(): Activity? = current?.get()

        @JvmStatic
        fun activity(): Activity? = current?.get()
    }
}

/** While the call is made. */
@Composable
private fun ConnectingScreen() {
    Box(modifier = Modifier.fillMaxSize().background(screenBackground), contentAlignment = Alignment.Center) {
        CircularInfiniteProgressBar(modifier = Modifier.size(24.dp), color = iconColor, isLoading = true)
    }
}

/** A participant waits there until a host admits them (or leaves). */
@Composable
private fun WaitingScreen(groupCallViewModel: GroupCallViewModel) {
    Column(modifier = Modifier.fillMaxSize().background(screenBackground)) {
        InviteesWaitingRoomTopBar(
            topBarTitle = groupCallViewModel.titleState.value,
            hostName = "",
            count = 0,
            backClickAction = { groupCallViewModel.hangUp() }
        )
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularInfiniteProgressBar(modifier = Modifier.size(24.dp), color = iconColor, isLoading = true)
        }
    }
}

/** The call: its top bar, the stage (the active speaker and the local user) and the controls. */
@Composable
private fun CallScreen(groupCallViewModel: GroupCallViewModel, navController: NavController) {
    val stageViewModel: MeetingViewModel6 = viewModel()
    val meetingViewModel: MeetingViewModel5 = viewModel()
    LaunchedEffect(Unit) {
        stageViewModel.startObserving()
        meetingViewModel.initialize(groupCallViewModel.titleState.value, 0)
    }
    val micMuted = remember { mutableStateOf(true) }
    val camMuted = remember { mutableStateOf(true) }
    LaunchedEffect(stageViewModel.micOn.value, stageViewModel.camOn.value) {
        micMuted.value = !stageViewModel.micOn.value
        camMuted.value = !stageViewModel.camOn.value
    }
    val orientation = remember { mutableStateOf(Configuration.ORIENTATION_PORTRAIT) }
    orientation.value = LocalConfiguration.current.orientation
    Column(modifier = Modifier.fillMaxSize().background(screenBackground)) {
        GroupCallTopBar(
            showScrim = remember { mutableStateOf(true) },
            meetingTitle = groupCallViewModel.titleState,
            meetingTimer = remember { mutableStateOf("") },
            participantsCount = meetingViewModel.participantCount,
            audioSourceIcon = rememberVectorPainter(Icons.AutoMirrored.Filled.VolumeUp),
            minimizeClickAction = { GroupCallActivity.activity()?.moveTaskToBack(true) },
            audioOutPutClickAction = { groupCallViewModel.setSpeakerEnabled(!groupCallViewModel.speakerState.value) },
            participantsClickAction = { navController.navigate(Screen.ParticipantsList.route) },
            micClickAction = { stageViewModel.toggleMic() },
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
        AnimatedContent(
            targetState = stageViewModel.participantsLoading.value,
            modifier = Modifier.weight(1f).fillMaxWidth().padding(8.dp),
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = "Stage animation"
        ) { isLoading ->
            if (isLoading) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularInfiniteProgressBar(modifier = Modifier.size(24.dp), color = iconColor, isLoading = true)
                }
            } else {
                Row(modifier = Modifier.fillMaxSize()) {
                    val activeSpeaker = stageViewModel.selectedParticipant.value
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
                    if (stageViewModel.stageVisible.value && activeSpeaker != null) {
                        Spacer(modifier = Modifier.width(2.dp))
                    }
                    if (stageViewModel.stageVisible.value) {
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
        val screenShareRestricted = remember { derivedStateOf { false } }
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
            { stageViewModel.toggleMic() },
            { groupCallViewModel.setVideoEnabled(camMuted.value) },
            { groupCallViewModel.hangUp() },
            currentComposer,
            0,
            0,
            0
        )
    }
}
