/*
 * Collects the meeting client's state flows into the meeting screen's view model, and holds that
 * screen's state. Each loader in Loaders asks MeetingClient for one flow. If the request
 * succeeded, it copies each value it collects into one state of the MeetingViewModel it was given.
 * A non-null (or true) value also shows the controls and restarts schedulePolling's hide timer, so
 * every loader shares controlsVisible and that timer. PositionLoader also starts the lazy
 * chatController job that keeps the remaining time current, and CombineTransform picks the stage's
 * main tile from the speaker, the pinned member and the sharing flags.
 */
package app.meeting.viewmodel

import android.content.res.Resources
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Density
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.audio2.AudioRoute
import app.fetch.MeetingClient
import app.meeting.actions.GetIdAction
import app.meeting.actions.GetPositionAction
import app.meeting.actions.GetTimestampAction
import app.meeting.actions.SetTimeAction
import app.meeting.actions.SetTitleAction
import app.meeting2.AlbumDetail
import app.meeting2.AudioRestrictedNotifierData
import app.meeting2.AudioStateNotifierData
import app.meeting2.MemberNotifierData
import app.meeting2.PlaybackPosition
import app.meeting2.PrimaryAdminAssignedNotifierData
import app.meeting2.RTCPMeetingsConfigurations
import app.meeting2.RTCPMeetingsMember
import app.meeting2.RecordingNotifierData
import app.meeting2.ShareType
import telviren.api.ClientResult
import com.zoho.rtcp_ui.ui.services.MeetingService
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.webrtc.RendererCommon

/**
 * Only groups the collectors; it declares no state of its own.
 */
data object MeetingStateCollectors {
    object Loaders {
        class SessionLoader(private val viewModel: MeetingViewModel) {
            suspend operator fun invoke(scope: CoroutineScope) {
                val result = MeetingClient.getInstance().getShareState()
                // collectLatest suspends for the flow's whole life, so this call returns only when
                // the flow completes or the caller's scope is cancelled; a failed result returns
                // at once and leaves speakerLevel as it was.
                if (result.isSuccess) {
                    result.data.collectLatest { speakerLevel ->
                        if (speakerLevel != null) {
                            // The controls show before the notice lands, and schedulePolling hides
                            // them again 5000 ms after the last such value.
                            viewModel.controlsVisible.value = true
                            viewModel.schedulePolling()
                        }
                        // Written even when null, so a cleared notice also clears the state, but
                        // without showing the controls.
                        viewModel.speakerLevel.value = speakerLevel
                    }
                }
            }
        }
        
        class TrackLoader(private val viewModel: MeetingViewModel) {
            suspend operator fun invoke(scope: CoroutineScope) {
                val result = MeetingClient.getInstance().getTimerState()
                if (result.isSuccess) {
                    result.data.collectLatest { networkQuality ->
                         if (networkQuality != null) {
                            viewModel.controlsVisible.value = true
                            viewModel.schedulePolling()
                        }
                        // Same pattern as SessionLoader, fed from the timer state into
                        // networkQuality.
                        viewModel.networkQuality.value = networkQuality
                    }
                }
            }
        }
        
        class FlagLoader(private val viewModel: MeetingViewModel) {
            suspend operator fun invoke(scope: CoroutineScope) {
                val result = MeetingClient.getInstance().getUploadState()
                if (result.isSuccess) {
                    // This flow carries a Boolean: true counts as a notice and shows the controls,
                    // while false only clears bandwidthLow.
                    result.data.collectLatest { isLow ->
                        if (isLow) {
                            viewModel.controlsVisible.value = true
                            viewModel.schedulePolling()
                        }
                        viewModel.bandwidthLow.value = isLow
                    }
                }
            }
        }
        
        class ArtistLoader(private val viewModel: MeetingViewModel) {
            suspend operator fun invoke(scope: CoroutineScope) {
                val result = MeetingClient.getInstance().getRecordingState()
                if (result.isSuccess) {
                    result.data.collectLatest { liveCaption ->
                        if (liveCaption != null) {
                            viewModel.controlsVisible.value = true
                            viewModel.schedulePolling()
                        }
                        // Same pattern, fed from the recording state into liveCaption.
                        viewModel.liveCaption.value = liveCaption
                    }
                }
            }
        }
        
        class AlbumLoader(private val viewModel: MeetingViewModel) {
            suspend operator fun invoke(scope: CoroutineScope) {
                val result = MeetingClient.getInstance().getWhiteboardState()
                if (result.isSuccess) {
                    result.data.collectLatest { hostNotice->
                        if (hostNotice != null) {
                            viewModel.controlsVisible.value = true
                            viewModel.schedulePolling()
                        }
                        // Same pattern, fed from the whiteboard state into hostNotice.
                        viewModel.hostNotice.value = hostNotice
                    }
                }
            }
        }
        
        class PlaylistLoader(private val viewModel: MeetingViewModel) {
            suspend operator fun invoke(scope: CoroutineScope) {
                val result = MeetingClient.getInstance().getOwnerState()
                if (result.isSuccess) {
                    result.data.collectLatest { itemId ->
                        if (itemId != null) {
                            viewModel.controlsVisible.value = true
                            viewModel.schedulePolling()
                        }
                        // Same pattern, fed from the owner state into activeSpeaker.
                        viewModel.activeSpeaker.value = itemId
                    }
                }
            }
        }
        class PositionLoader(private val viewModel: MeetingViewModel) {
            suspend operator fun invoke(scope: CoroutineScope) {
                val result = MeetingClient.getInstance().getVideoState()
                if (result.isSuccess) {
                    result.data.collectLatest { recordingState ->
                        if (recordingState != null) {
                            viewModel.controlsVisible.value = true
                            viewModel.schedulePolling()
                            
                            // Remaining time: the duration minus the time elapsed since the start,
                            // measured against the local participant's clock when it is known
                            viewModel.chatController.start()
                            // The chatController.start() above launches the lazy job only on its
                            // first call; later calls do nothing. Example: startTime 1000,
                            // joinTime 61000 and duration 600000 give 600000 - 60000 = 540000 ms
                            // left; a joinTime before startTime is coerced to zero elapsed, so the
                            // full duration shows.
                            val startTimeMillis = recordingState.startTime
                            // When the client has no configuration, the current time is used as
                            // the join time.
                            val activeSpeakerStartTime = viewModel.localParticipant?.joinTime 
                                ?: System.currentTimeMillis()
                            val durationMillis = recordingState.duration - (activeSpeakerStartTime - startTimeMillis).coerceAtLeast(0L)
                            viewModel.userDisplayName.value = TimeUtils.formatDuration(durationMillis)
                        } else {
                            // A null countdown empties the line here, since chatController's loop
                            // writes nothing for null.
                            viewModel.userDisplayName.value = ""
                        }
                    }
                }
            }
        }
        class CombineTransform {
            suspend operator fun invoke(
                displayParticipants: List<*>,
                activeSpeaker: RTCPMeetingsMember?,
                pinnedParticipant: RTCPMeetingsMember?,
                isLocalScreenSharing: Boolean,
                remotePresenterSpeaker: Boolean
            ): Pair<Pair<RTCPMeetingsMember?, List<*>>, Pair<RTCPMeetingsMember?, Boolean>> {
                // While either share flag is true, the stage shows the active speaker as a
                // screen-share tile with audio and video marked on, not speaking, meetingVideo
                // cleared and out of spotlight; a null activeSpeaker gives a null tile. Otherwise
                // the pinned member shows unchanged, null included.
                val displayedSpeaker = if (isLocalScreenSharing || remotePresenterSpeaker) {
                    activeSpeaker?.copy(
                        viewType = ShareType.SCREEN_SHARE,
                        audioEnabled = true,
                        videoEnabled = true,
                        speaking = false,
                        meetingVideo = null,
                        isInSpotlight = false
                    )
                } else {
                    pinnedParticipant
                }
                // Shape: first is (activeSpeaker, displayParticipants) passed through as given;
                // second is (the chosen tile, isLocalScreenSharing).
                return Pair(
                    Pair(activeSpeaker, displayParticipants),
                    Pair(displayedSpeaker, isLocalScreenSharing)
                )
            }
        }
    }
}

/**
 * The meeting screen's state: the notices, controls and panels the screen shows, written by the
 * collectors above and by the collectors beside this file, each of which takes this view model.
 */
@OptIn(ExperimentalMaterialApi::class)
class MeetingViewModel : ViewModel() {
    /**
     * The actions below work on the running service's session, so, as in the other view models,
     * constructing this one throws unless MeetingService has an instance with a session.
     */
    private val session = MeetingService.getInstance()?.getMeetingSession()!!

    // The title, start time and colour the ongoing-call notification shows, kept in the session.
    val deviceController = SetTitleAction(session)
    /**
     * These actions, like deviceController, are all built on the session above, which is set first
     * because properties initialise in declaration order.
     */
    val pollController = GetIdAction(session)
    val networkController = GetTimestampAction(session)
    val speakerController = SetTimeAction(session)
    val videoControllerSource = GetPositionAction(session)

    /**
     * The local participant's meeting configuration, read from the client on every access.
     */
    val localParticipant: RTCPMeetingsConfigurations?
        get() = MeetingClient.getInstance().getNetworkState().valueOrNull

    // Notices the client reports; a non-null one shows the controls.
    val speakerLevel = mutableStateOf<AudioRestrictedNotifierData?>(null)
    val networkQuality = mutableStateOf<MemberNotifierData?>(null)
    /**
     * A Boolean, so false rather than null is its cleared value.
     */
    val bandwidthLow = mutableStateOf(false)
    val liveCaption = mutableStateOf<PrimaryAdminAssignedNotifierData?>(null)
    val hostNotice = mutableStateOf<AlbumDetail?>(null)
    val activeSpeaker = mutableStateOf<RecordingNotifierData?>(null)

    /** The meeting's remaining time, while the client counts down to its end. */
    val userDisplayName = mutableStateOf("")

    /**
     * Keeps the remaining time counting down: started (once) by the first countdown, it shows
     * duration - (now - startTime) of the client's current countdown every second.
     */
    val chatController: Job = viewModelScope.launch(Dispatchers.Default, start = CoroutineStart.LAZY) {
        // Each start of this job asks the client for its own video-state flow, separate from the
        // one PositionLoader collects.
        val result = MeetingClient.getInstance().getVideoState()
        if (result.isSuccess) {
            (result.valueOrNull as Flow<PlaybackPosition?>).collectLatest { countdown ->
                while (countdown != null) {
                    // Recomputed from the clock on every pass: a duration of 300000 started 120000
                    // ms ago shows 180000 ms, then 179000 a second later.
                    userDisplayName.value = TimeUtils.formatDuration(
                        countdown.duration - (System.currentTimeMillis() - countdown.startTime)
                    )
                    // delay is where collectLatest cancels this loop when a new countdown arrives,
                    // so only the newest countdown ticks; otherwise the loop runs until
                    // viewModelScope ends.
                    delay(1000)
                }
            }
        }
    }

    val callState = mutableStateOf(CallState.NONE)

    /**
     * Starts visible; the loaders set it true, and only schedulePolling's job sets it false.
     */
    val controlsVisible = mutableStateOf(true)

    /**
     * Holds the pending hide so that the next schedulePolling call can cancel it.
     */
    private var pollingJob: Job? = null

    /**
     * Hides the controls again after [CONTROLS_TIMEOUT_MILLIS]; each call restarts the wait.
     */
    fun schedulePolling() {
        // Cancelling first means only the last call's timer hides the controls: calls at 0 and
        // 3000 ms hide them at 8000 ms, not 5000.
        pollingJob?.cancel()
        // viewModelScope also cancels a pending hide when the view model is cleared.
        pollingJob = viewModelScope.launch {
            delay(CONTROLS_TIMEOUT_MILLIS)
            controlsVisible.value = false
        }
    }

    val captionsEnabled = mutableStateOf(false)
    /**
     * Null until a camera facing has been written.
     */
    val frontCameraActive = mutableStateOf<Boolean?>(null)

    // The client flows CheckResultCoroutine, CollectValueCoroutine and ParticipantListFetch collect:
    // the captions switch, the camera facing (true: front) and the pending requests.
    @Suppress("UNCHECKED_CAST")
    val reactionController = ClientFlowSource { MeetingClient.getInstance().getCaptions() as ClientResult<Flow<Boolean>> }
    val screenShareController = ClientFlowSource { MeetingClient.getInstance().getCameraFacing() }

    /**
     * A function rather than a property, so each call builds a new ClientFlowSource instead of
     * sharing one.
     */
    @Suppress("UNCHECKED_CAST")
    fun getAudioManager() = ClientFlowSource { MeetingClient.getInstance().getInvites() as ClientResult<Flow<List<Any?>>> }
    val audioEnabledHint = mutableStateOf(false)
    val noiseSuppression = mutableStateOf(false)
    val participantCount = mutableStateOf(0)
    val reactionVisible = mutableStateOf(false)
    val unreadCount = mutableStateOf(0)
    val backgroundBlur = mutableStateOf(false)
    val pinned = mutableStateOf(false)
    val handRaised = mutableStateOf(false)
    val recordingOn = mutableStateOf(false)
    val bottomSheetOpen = mutableStateOf(false)
    val whiteboardOpen = mutableStateOf<Int?>(null)
    /**
     * SCALE_ASPECT_FIT keeps the whole video frame visible, letterboxing rather than cropping.
     */
    val videoScaling = mutableStateOf(RendererCommon.ScalingType.SCALE_ASPECT_FIT)
    val breakoutRoom = mutableStateOf<AudioStateNotifierData?>(null)
    val recordingState = mutableStateOf<MemberNotifierData?>(null)
    val autoJoin = mutableStateOf(false)
    val participantsOpen = mutableStateOf(false)
    val cameraPermission = mutableStateOf(false)
    val layoutConfig = mutableStateOf<AudioRoute?>(null)
    val searchQuery = mutableStateOf("")
    val micOn = mutableStateOf(false)
    val cameraOn = mutableStateOf(false)
    val videoEnabled = mutableStateOf(false)

    // The stage: the grid's tiles, the selected speaker and video, and whether a share is pending.
    val gridState = mutableStateOf<List<*>>(emptyList<RTCPMeetingsMember>())
    val selectedUserId = mutableStateOf<RTCPMeetingsMember?>(null)
    val selectedVideoId = mutableStateOf<RTCPMeetingsMember?>(null)
    val chatOpen = mutableStateOf(false)
    /**
     * A MutableStateFlow rather than Compose state, so coroutines can collect it; it starts false.
     */
    val screenSharePending = MutableStateFlow(false)

    // The status line and the call's running time.
    val statusText = mutableStateOf("")
    val elapsedText = mutableStateOf("")
    var startedAtMillis: Long? = null
    var collectJob: Job? = null

    /** The pending requests the request panel lists. */
    val menuItems = mutableStateOf(CopyOnWriteArrayList<Any?>())
    val anyPanelOpen = mutableStateOf(false)

    /**
     * The request panel is open while it has a pending request to show.
     */
    fun refreshAnyPanelOpen() {
        // An empty list closes the panel; since in-place changes to menuItems notify nobody, this
        // must run after each change for anyPanelOpen to follow.
        anyPanelOpen.value = menuItems.value.isNotEmpty()
    }

    /** Whether the request panel has something to show (the screens read it under this name). */
    val hasActiveSpeaker: State<Boolean> get() = anyPanelOpen

    // The pending mic requests' and the waiting queue's sheets; their swipe thresholds are
    // measured in the display's density.
    private val sheetDensity = Density(Resources.getSystem().displayMetrics.density)
    /**
     * Both sheets start hidden and share sheetDensity.
     */
    val pendingMicRequests = ModalBottomSheetState(ModalBottomSheetValue.Hidden, sheetDensity)
    val waitingQueue = ModalBottomSheetState(ModalBottomSheetValue.Hidden, sheetDensity)

    private companion object {
        // The wait, in milliseconds, that schedulePolling uses before hiding the controls.
        const val CONTROLS_TIMEOUT_MILLIS = 5000L
    }
}
