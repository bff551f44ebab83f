/*
 * Holds a meeting screen's Compose state and keeps it in step with the meeting client. Private
 * suspend observers each collect one client or meeting flow with collectLatest and write into the
 * lateinit MutableState fields, so the screen must assign those fields before any observer runs.
 * The hosts and user ACL observers end in refreshSpeakingStateAction, which copies presenting into
 * hasActiveSpeaker; the hosts observer also calls refreshMeetingState, which clears audioOn after
 * a five-second wait. A lazily started job turns the client's countdown into a remaining-time
 * string once per second. Construction reads the running service's meeting session to build the
 * notification actions.
 */
package app.meeting.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.meeting.actions.GetIdAction
import app.meeting.actions.GetPositionAction
import app.meeting.actions.GetTimestampAction
import app.meeting.actions.SetTimeAction
import app.meeting.actions.SetTitleAction
import app.meeting2.AlbumDetail
import app.meeting2.AudioRestrictedNotifierData
import app.meeting2.MemberNotifierData
import app.meeting2.PlaybackPosition
import app.meeting2.PrimaryAdminAssignedNotifierData
import app.meeting2.RTCPMeetingsMember
import app.meeting2.RecordingNotifierData
import com.zoho.rtcp_ui.ui.services.MeetingService
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.webrtc.RendererCommon
import app.fetch.MeetingClient
import app.groupcall.meeting.CallFeatures
import app.meeting2.RTCPMeetingsConfigurations
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import telviren.api.map

class MeetingViewModel2 : ViewModel() {
/**
 * Each meeting observer reads this once on entry and returns without collecting while it is null;
 * reads inside their lambdas see whatever value it holds at that moment.
 */
var currentMeeting: RTCPMeetingsConfigurations? = null
/**
 * These states stay unassigned until the screen sets them; reading one earlier throws
 * UninitializedPropertyAccessException.
 */
lateinit var videoMirrored: MutableState<Boolean>
lateinit var presenting: MutableState<Boolean>
lateinit var audioOn: MutableState<Boolean>
lateinit var videoOn: MutableState<Boolean>
lateinit var frontCamera: MutableState<Boolean?>
lateinit var reactionsOn: MutableState<Boolean>
lateinit var backgroundBlurOn: MutableState<Boolean>
lateinit var noiseSuppressed: MutableState<Boolean>
lateinit var virtualBackground: MutableState<Boolean>
/**
 * Holds the user ACL flow's emitted value as it arrives, null included.
 */
lateinit var raiseHandDisabled: MutableState<Int?>
lateinit var hasActiveSpeaker: MutableState<Boolean>
lateinit var unreadCount: MutableState<Int>
/**
 * Collects only when getData succeeds; on failure videoMirrored is left unchanged. collectLatest
 * suspends the caller until the flow completes.
 */
private suspend fun observeVideoMirrored() {
    val currentController = this.getLayoutController()
    val result2 = currentController.getData()
    if (result2.isSuccess) {
        result2.getValue().collectLatest { mirrored ->
            this.videoMirrored.value = mirrored
        }
    }
}
private suspend fun observeEnabledHosts() {
    val result = MeetingClient.getInstance().getHosts()
    if (result.isSuccess) {
        val hosts = result.getValueOrNull()
        val meeting = this.currentMeeting
        if (meeting!= null) {
            // Pairs the "enabled" state with the latest unread count.
            val flow = combine(meeting.getCommonAclFlow(), hosts) { _, unread ->
                val current = this.currentMeeting
                // Enabled needs a count above zero, a current meeting whose user ACL allows audio,
                // and common ACL polling on. A count of 3 with both checks true gives (true, 3); a
                // null count gives (false, null).
                val enabled = unread != null && current != null && current.isUserAclAudio() && meeting.isCommonAclPolling() && unread > 0
                enabled to unread
            }
            flow.collectLatest { (enabled, unread) ->
                unread?.let {
                    // A null count leaves the shown unread count unchanged.
                    this.unreadCount.value = (unread.toInt())
                }
                if (enabled) {
                    this.presenting.value = (true)
                    this.audioOn.value = (true)
                    // Each enabled emission restarts the timer, so audioOn stays true until five
                    // seconds after the last one.
                    this.refreshMeetingState()
                    // presenting was just set true, so this refresh marks an active speaker; it is
                    // skipped when one is already marked.
                    if (!this.hasActiveSpeaker.value) {
                        this.refreshSpeakingStateAction()
                    }
                } else {
                    this.presenting.value = (false)
                    this.refreshSpeakingStateAction()
                }
            }
        }
    }
}
private suspend fun observeFrontCamera() {
    val currentController = this.getMediaController()
    val result2 = currentController.getData()
    if (result2.isSuccess) {
        result2.getValue().collectLatest { frontCamera ->
            if (this.frontCamera.value != frontCamera) {
                this.frontCamera.value = frontCamera
            }
        }
    }
}
private suspend fun observeReactions() {
    val reactions = MeetingClient.getInstance().getNotes()
    if (reactions.isSuccess) {
        reactions.getValueOrNull().collectLatest { reactionsOn ->
            this.reactionsOn.value = reactionsOn
        }
    }
}
private suspend fun observeUserAclName() {
    val meeting = this.currentMeeting
    if (meeting!= null) {
        val flow = meeting.getUserAclValueFlow()
        if (flow!= null) {
            flow.collectLatest { userAclName ->
                this.raiseHandDisabled.value = userAclName
                // True when video is on, when the user ACL does not allow remote control (a null
                // meeting counts as not allowing), or when common ACL recording is on.
                // observeRefresh uses the same formula, so an emission from either flow recomputes
                // it.
                this.backgroundBlurOn.value = this.videoOn.value || this.currentMeeting?.isUserAclRemoteControl() != true || this.currentMeeting?.isCommonAclRecording() == true
                this.refreshSpeakingStateAction()
            }
        }
    }
}
private suspend fun observeRefresh() {
    val meeting = this.currentMeeting
    if (meeting!= null) {
        val flow = meeting.getCommonAclFlow()
        if (flow!= null) {
            // The emitted value is ignored; each emission only triggers a fresh read of the
            // meeting's flags.
            flow.collectLatest {
                this.noiseSuppressed.value = this.currentMeeting?.isCommonAclVideo() == true
                // True only when the meeting does not report common ACL screen share and
                // CallFeatures does not report common ACL video.
                this.virtualBackground.value = this.currentMeeting?.isCommonAclScreenShare() != true && !CallFeatures.isCommonAclVideo()
                this.backgroundBlurOn.value = this.videoOn.value || this.currentMeeting?.isUserAclRemoteControl() != true || this.currentMeeting?.isCommonAclRecording() == true
            }
        }
    }
}
private suspend fun applyFlag(flag: Boolean) {
    // Forwards the flag to setPermissionRequested unchanged.
    this.setPermissionRequested(flag)
}

// State the meeting screen's collectors write (AudioStatusLoader, CountCollector, MessageFlowCollector,
// ResultCombiner and the others that take this view model).
val permissionRequested = mutableStateOf(false)

fun setPermissionRequested(flag: Boolean) {
    permissionRequested.value = flag
}

private var controlsJob: Job? = null

/**
 * Hides the controls (audioOn) again after [CONTROLS_TIMEOUT_MILLIS]; each call restarts the wait.
 */
fun refreshMeetingState() {
    // Cancelling the pending job first keeps a single hide timer, so an older timer cannot clear
    // audioOn early.
    controlsJob?.cancel()
    controlsJob = viewModelScope.launch {
        delay(CONTROLS_TIMEOUT_MILLIS)
        audioOn.value = false
    }
}

/**
 * The pending-request sheet has something to show while requests are being presented.
 */
fun refreshSpeakingStateAction() {
    // A plain copy, so later changes to presenting reach hasActiveSpeaker only when this is called
    // again.
    hasActiveSpeaker.value = presenting.value
}

val micMuted = mutableStateOf(false)
val cameraOn = mutableStateOf(false)
val cameraAvailable = mutableStateOf(false)
val chatOpen = mutableStateOf(false)
val participantCount = mutableStateOf(0)
val screenSharing = mutableStateOf(false)
val pipVisible = mutableStateOf(false)
val meetingLocked = mutableStateOf(false)
val waitingRoomEnabled = mutableStateOf(false)
val speakerOn = mutableStateOf(false)
val recordingActive = mutableStateOf(false)
val scalingType = mutableStateOf(RendererCommon.ScalingType.SCALE_ASPECT_FIT)

// Notices the client reports; a non-null one shows the controls.
val micDeviceId = mutableStateOf<MemberNotifierData?>(null)
val speakerDeviceId = mutableStateOf<AudioRestrictedNotifierData?>(null)
val activeSpeakerId = mutableStateOf<PrimaryAdminAssignedNotifierData?>(null)
val cameraDeviceState = mutableStateOf<RecordingNotifierData?>(null)
val pinnedParticipantId = mutableStateOf<AlbumDetail?>(null)

// The stage: the tiles, the first tile, the sharer, and whether a share is still loading.
val participants = mutableStateOf<List<RTCPMeetingsMember>>(emptyList())
val meetingId = mutableStateOf<RTCPMeetingsMember?>(null)
val meetingInfo = mutableStateOf<RTCPMeetingsMember?>(null)
val handRaised = mutableStateOf(false)
val hostOnly = mutableStateOf(false)
val screenShareLoading = MutableStateFlow(false)

/**
 * The session's actions keep the ongoing-call notification's title, default title, start time
 * and colour; as in the other view models, building them needs the running service's session.
 */
private val session = MeetingService.getInstance()?.getMeetingSession()!!
val reactionController = SetTitleAction(session)
val participantListController = GetIdAction(session)
val muteController = GetTimestampAction(session)
val cameraController = SetTimeAction(session)
val durationProvider = GetPositionAction(session)

// The client flows observeVideoMirrored and observeFrontCamera collect: the local video is mirrored
// while it comes from the front camera (which the camera starts with), and the camera facing itself.
fun getLayoutController() = ClientFlowSource { MeetingClient.getInstance().getCameraFacing().map { flow -> flow.map { front -> front != false } } }
fun getMediaController() = ClientFlowSource { MeetingClient.getInstance().getCameraFacing() }

val meetingTitle = mutableStateOf("")
val callDuration = mutableStateOf("")
var lastJoinTime: Long? = null
var screenShareJob: Job? = null

/** The meeting's remaining time, while the client counts down to its end. */
val userDisplayName = mutableStateOf("")

/**
 * Keeps the remaining time counting down: started (once) by the first countdown, it shows
 * duration - (now - startTime) of the client's current countdown every second.
 */
val recordingController: Job = viewModelScope.launch(Dispatchers.Default, start = CoroutineStart.LAZY) {
    val result = MeetingClient.getInstanceOrCreate().getVideoState()
    if (result.isSuccess) {
        (result.valueOrNull as Flow<PlaybackPosition?>).collectLatest { countdown ->
            while (countdown != null) {
                // Example: duration 60000 ms with startTime 10000 ms ago passes 50000 ms to
                // formatDuration; the value turns negative once the end has passed.
                userDisplayName.value = TimeUtils.formatDuration(
                    countdown.duration - (System.currentTimeMillis() - countdown.startTime)
                )
                // The one-second delay sets the update rate and is also where collectLatest can
                // cancel the loop.
                delay(1000)
            }
        }
    }
}

private companion object {
    /**
     * The wait refreshMeetingState uses before it clears audioOn.
     */
    const val CONTROLS_TIMEOUT_MILLIS = 5000L
}
}
