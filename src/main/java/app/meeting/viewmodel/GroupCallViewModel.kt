/*
 * Holds the Compose state for a group call screen and drives the call through the meeting client
 * and the running service's stream. Every action helper is built from MeetingService.instance()'s
 * stream2 when the view model is created, so a service with a stream must already exist. startCall
 * prefills the join field and starts collectors that copy screen sharing, camera facing, remote
 * video, remote audio and media stats into state. startJoinGroupCall then creates, joins or asks
 * to join according to joinMode, and navigates on success. On a failure it flags the error, closes
 * the activity and service, and calls hangUp.
 */
package app.meeting.viewmodel

import android.graphics.Bitmap
import android.util.Log
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.unit.Density
import android.content.res.Resources
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.audio2.AudioRoute
import app.audio2.TelviRen
import app.call.connection.MeetingVideo
import app.fetch.MeetingClient
import theme.defaultAvatarColor
import app.meeting.actions.GetBitmapAction
import app.meeting.actions.GetByFlagAction
import app.meeting.actions.GetCameraFacingAction
import app.meeting.actions.GetConfigAction
import app.meeting.actions.GetNavControllerAction
import app.meeting.actions.GetPositionAction
import app.meeting.actions.GetScreenShareAction
import app.meeting.actions.SetViewTypeAction
import app.meeting.actions.SetFlagsAction
import app.meeting.actions.SetNavControllerAction
import app.meeting.actions.SetTitleAction
import app.meeting.actions.SetUserBitmapAction
import rtcp.meetings.model.Analytics
import app.meeting.navigation.Screen
import app.meeting.ui.BottomSheetType
import app.meeting.util.errorMessage
import app.meeting2.CameraFacing
import app.meeting2.LayoutMode
import app.meeting2.RTCPMeetingsConfigurations
import app.protocol.CaptureSpec
import telviren.api.ClientResult
import app.priralor.MeetingManager
import com.zoho.rtcp_ui.ui.GroupCallActivity
import com.zoho.rtcp_ui.ui.services.MeetingService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.activespeaker.CallFeature

/**
 * Most work runs in viewModelScope coroutines on IO, so it is cancelled when the view model is
 * cleared, and the state fields below are written from those coroutines.
 */
class GroupCallViewModel : ViewModel() {

    /**
     * Holds the audio route collector that setMicrophoneEnabled starts. Each successful call
     * cancels the previous collector first, so only one collector writes audioSourceState at a
     * time.
     */
    private var callJob: Job? = null

    /**
     * Set only after a failed create or join, to the text errorMessage builds from the client
     * error.
     */
    var roomLink: String? = null

    /**
     * Set by setTitle and sent as the meeting title when joinMode is "CREATE".
     */
    val titleState = mutableStateOf("")

    val reconnecting = mutableStateOf(false)
    /**
     * startCall prefills this field, and currentRoomName compares its text with the room's
     * username.
     */
    val joinState = mutableStateOf(TextFieldValue(""))
    var isScreenSharing = mutableStateOf(false)
        private set

    /**
     * Chooses the branch in startJoinGroupCall. With any value other than "CREATE" or "JOIN", the
     * coroutine only sets busyState to true and leaves it true.
     */
    var joinMode = "CREATE"

    val audioSourceState = mutableStateOf<AudioRoute>(AudioRoute.None())
    val audioSourceName = mutableStateOf("")
    /**
     * True while startJoinGroupCall's request is running. Every success and failure path resets it
     * to false.
     */
    val busyState = mutableStateOf(false)
    /**
     * startCall clears this after a fixed one-second delay, whatever the call's state.
     */
    val hasLoading = mutableStateOf(true)
    /**
     * Applied through setSpeakerEnabled whenever setMicrophoneEnabled succeeds with isEnabled
     * false.
     */
    val speakerPreference = mutableStateOf(false)
    /**
     * startPreview reads this and applies it through setVideoEnabled once the preview track
     * exists.
     */
    val videoOnState = mutableStateOf(false)
    val speakerState = mutableStateOf(false)
    /**
     * Holds the last camera state the client accepted. updateLocalVideo passes its negation as the
     * second flag.
     */
    val videoEnabled = mutableStateOf(false)
    val remoteVideoState = mutableStateOf(false)
    val hasError = mutableStateOf(false)
    val hasTimeout = mutableStateOf(false)
    val showMeetingNameInput = mutableStateOf(false)
    val remoteAudioState = mutableStateOf(true)
    /**
     * Stays null until startPreview gets a track. A failed request leaves it unchanged.
     */
    val localVideoTrack = mutableStateOf<MeetingVideo?>(null)
    val bottomSheetType = mutableStateOf(BottomSheetType.NONE)
    /**
     * Null until syncCameraFacing or startCall's collector stores a facing value.
     */
    val cameraSetting = mutableStateOf<Boolean?>(null)

    /** Whether the camera is on when the call is made (the service's "enabled_video"); set by the meeting screen's navigation. */
    val cameraSettingState = mutableStateOf(true)

    /** Whether the microphone is muted when the call is made (the service's "enabled_audio" off); set by the meeting screen's navigation. */
    val muteOnJoinState = mutableStateOf(true)

    /** The audio mode the permission rationale compares (BLUETOOTH while a headset is asked for). */
    val audioModeState = mutableStateOf(CallFeature.NONE)

    /**
     * Built once for the view model, starting hidden. Resources.getSystem() supplies the system
     * display metrics, not an activity's configuration.
     */
    @OptIn(ExperimentalMaterialApi::class)
    val bottomSheetState = ModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        // The sheet's swipe thresholds are measured in the display's density.
        Density(Resources.getSystem().displayMetrics.density)
    )

    /**
     * Each helper here dereferences stream2 with !!. Creating this view model therefore throws
     * NullPointerException when there is no service instance or its stream is null.
     */
    private val callStateHandler: SetViewTypeAction =
        SetViewTypeAction(MeetingService.instance()?.stream2!!)

    private var rosterHandler: GetByFlagAction =
        GetByFlagAction(MeetingService.instance()?.stream2!!)

    private var cameraFacingSource: GetCameraFacingAction =
        GetCameraFacingAction(MeetingService.instance()?.stream2!!)

    private var localVideoHandler: SetFlagsAction =
        SetFlagsAction(MeetingService.instance()?.stream2!!)

    private var avatarHandler: SetUserBitmapAction =
        SetUserBitmapAction(MeetingService.instance()?.stream2!!)

    private var bitmapHandler: GetBitmapAction =
        GetBitmapAction(MeetingService.instance()?.stream2!!)

    private var durationSource: GetPositionAction =
        GetPositionAction(MeetingService.instance()?.stream2!!)

    private val navigationHandler: SetNavControllerAction =
        SetNavControllerAction(MeetingService.instance()?.stream2!!)

    private val titleHandler: SetTitleAction =
        SetTitleAction(MeetingService.instance()?.stream2!!)

    private val screenShareSource: GetScreenShareAction =
        GetScreenShareAction(MeetingService.instance()?.stream2!!)

    private val layoutSource: GetConfigAction =
        GetConfigAction(MeetingService.instance()?.stream2!!)

    val navigatorHolder: GetNavControllerAction =
        GetNavControllerAction(MeetingService.instance()?.stream2!!)

    // Microphone changes run one at a time
    private val serialDispatcher = Dispatchers.IO.limitedParallelism(1)

    /**
     * Read again from the client on every access instead of being cached. It may be null, so every
     * use goes through safe calls.
     */
    val currentRoom: RTCPMeetingsConfigurations?
        get() = MeetingClient.getInstance().getNetworkState().valueOrNull

    /**
     * The typed name is sent only when it is non-empty and differs from the room's name (the
     * user name its configuration holds). For "Standup", typing "Standup" yields null, while
     * typing "Retro" yields "Retro".
     */
    private val currentRoomName: String?
        get() {
            // An empty field always yields null, even when the room has no username.
            val confgName = if (joinState.value.text.isNotEmpty() &&
                joinState.value.text != currentRoom?.username) {
                joinState.value.text
            } else {
                null
            }
            return confgName
        }

    /**
     * Color(Int) reads the int as packed ARGB, so a position whose toInt() is 0xFF000000.toInt()
     * gives opaque black. When getPosition returns null, defaultAvatarColor is returned instead.
     */
    val callDurationMillis: Color
        get() {
            val callDurationMillis = durationSource.getPosition()?.let { Color(it.toInt()) }
                ?: defaultAvatarColor
            return callDurationMillis
        }

    /**
     * Read once for each navigation, and decides between the GridCall and SpeakerCall routes.
     */
    val layoutManager: LayoutMode
        get() = layoutSource.getConfig()

    fun startJoinGroupCall() {
        // Clears the flags from an earlier attempt before launching, so a retry starts without a
        // stale error.
        hasError.value = false
        hasTimeout.value = false
        viewModelScope.launch(Dispatchers.IO) {
            busyState.value = true
            if (joinMode == "CREATE") {
                // currentRoomName is null when the typed name matches the room's username, so only
                // a changed name is sent along with the title.
                val createResult = MeetingClient.getInstance().createMeeting(titleState.value, currentRoomName)
                if (createResult.isSuccess) {
                    // The view type is set before navigating. Navigation switches to Main, the
                    // thread NavController is used from.
                    callStateHandler.setViewType("CONNECTED")
                    withContext(Dispatchers.Main) {
                        // If no controller was registered through setNavController, the safe call
                        // skips navigation, but the success path below still clears busyState.
                        navigatorHolder.getNavController()?.navigate(
                            if (layoutManager == LayoutMode.GRID) Screen.GridCall.route else Screen.SpeakerCall.route
                        )
                    }
                }
                if (createResult.isSuccess) {
                    busyState.value = false
                    return@launch
                }
                // This is reached only on failure. The error is flagged, the activity and service
                // are closed, and then the meeting is left.
                val error = createResult.error as ClientResult.ErrorInfo
                Log.e("RTCP", "startJoinGroupCall: ${error.code}", error.exception)
                MeetingManager.telemetry
                hasError.value = true
                roomLink = errorMessage(error)
                // Only the exact message "timeout" sets hasTimeout. hasError is set on every
                // failure, so a timeout sets both flags.
                if (error.message == "timeout") {
                    hasTimeout.value = true
                }
                // The activity and service close on Main before hangUp. hangUp launches its own
                // coroutine, so the leave is not awaited before busyState is cleared.
                withContext(Dispatchers.Main) {
                    GroupCallActivity.activity()?.finish()
                    MeetingService.instance()?.stopSelfCompletely()
                }
                hangUp()
                busyState.value = false
            } else if (joinMode == "JOIN") {
                // With a waiting room, anyone but the host or co-host waits in the lobby
                if (currentRoom?.isCommonAclAudio == true &&
                    currentRoom?.isHost != true &&
                    currentRoom?.isCoHost != true
                ) {
                    // A null currentRoom fails the isCommonAclAudio test and takes the direct join
                    // below. On success, the waiting branch sets the WAITING view type and opens
                    // the waiting room route instead of a call screen.
                    val waitingResult = MeetingClient.getInstance().requestToJoin(currentRoomName)
                    if (waitingResult.isSuccess) {
                        callStateHandler.setViewType("WAITING")
                        withContext(Dispatchers.Main) {
                            navigatorHolder.getNavController()?.navigate(Screen.WaitingRoom.route)
                        }
                    }
                    if (waitingResult.isSuccess) {
                        busyState.value = false
                        return@launch
                    }
                    // Failure handling matches the CREATE branch: log, flag, close the activity
                    // and service, then leave.
                    val error = waitingResult.error as ClientResult.ErrorInfo
                    Log.e("RTCP", "startJoinGroupCall: $error", error.exception)
                    MeetingManager.telemetry
                    hasError.value = true
                    roomLink = errorMessage(error)
                    if (error.message == "timeout") {
                        hasTimeout.value = true
                    }
                    withContext(Dispatchers.Main) {
                        GroupCallActivity.activity()?.finish()
                        MeetingService.instance()?.stopSelfCompletely()
                    }
                    hangUp()
                    busyState.value = false
                } else {
                    // Hosts, co-hosts and rooms without the flag join directly, with the same
                    // navigation as a created meeting.
                    val joinResult = MeetingClient.getInstance().joinMeeting(currentRoomName)
                    if (joinResult.isSuccess) {
                        callStateHandler.setViewType("CONNECTED")
                        withContext(Dispatchers.Main) {
                            navigatorHolder.getNavController()?.navigate(
                                if (layoutManager == LayoutMode.GRID) Screen.GridCall.route else Screen.SpeakerCall.route
                            )
                        }
                    }
                    if (joinResult.isSuccess) {
                        busyState.value = false
                        return@launch
                    }
                    val error = joinResult.error as ClientResult.ErrorInfo
                    Log.e("RTCP", "startJoinGroupCall: $error", error.exception)
                    MeetingManager.telemetry
                    hasError.value = true
                    roomLink = errorMessage(error)
                    if (error.message == "timeout") {
                        hasTimeout.value = true
                    }
                    withContext(Dispatchers.Main) {
                        GroupCallActivity.activity()?.finish()
                        MeetingService.instance()?.stopSelfCompletely()
                    }
                    hangUp()
                    busyState.value = false
                }
            }
        }
    }

    /**
     * The local title, used by CREATE, is updated before it is passed to the stream.
     */
    fun setTitle(title: String) {
        titleState.value = title

        titleHandler.setTitle(title)
    }

    /**
     * The caller gets no result, and a failed leave changes no state.
     */
    fun hangUp() {
        viewModelScope.launch(Dispatchers.IO) {
            val leaveResult = MeetingClient.getInstance().leaveMeeting()
            if (leaveResult.isSuccess) {
                MeetingManager.telemetry
            }
        }
    }

    /**
     * Goes through the shared TelviRen instance from getOrCreate. audioSourceState changes only
     * when the route collector started in setMicrophoneEnabled sees the new route.
     */
    fun setAudioSource(audioSource: AudioRoute) {
        TelviRen.getOrCreate().setAudioSource(audioSource)
    }

    /**
     * Asks the client for a track with CaptureSpec(640, 480, 15). On success it applies
     * videoOnState and then publishes the track.
     */
    fun startPreview() {
        viewModelScope.launch(Dispatchers.IO) {
            val videoResult = MeetingClient.getInstance().createVideoTrack(
                CaptureSpec(
                    640,
                    480,
                    15
                )
            )

            if (videoResult.isSuccess) {
                val videoBitmaps = videoResult.value

                // setVideoEnabled runs in its own coroutine, so localVideoTrack can be set before
                // the client confirms the camera state.
                setVideoEnabled(videoOnState.value)

                localVideoTrack.value = videoBitmaps
            }
        }
    }

    /**
     * Runs on serialDispatcher, so overlapping calls reach setMuted one after another in call
     * order. After a success with isEnabled false, speakerPreference is applied again.
     */
    fun setMicrophoneEnabled(isEnabled: Boolean = false) {
        viewModelScope.launch(serialDispatcher) {
            val micResult = MeetingClient.getInstance().setMuted(true, isEnabled)

            if (micResult.isSuccess) {
                if (!isEnabled) {
                    setSpeakerEnabled(speakerPreference.value)
                }
                // The new collector is a child launched on IO. It does not hold serialDispatcher's
                // single slot, so later microphone changes are not blocked while it collects.
                callJob?.cancel()
                callJob = launch(Dispatchers.IO) {
                    val audioResult = TelviRen.getOrCreate().audioSourceFlow
                    if (audioResult.isSuccess) {
                        audioResult.value.filterNotNull().collectLatest {
                            audioSourceState.value = it
                            // A disconnected route clears the name, so the screen never keeps a
                            // stale device name.
                            if (it.isConnected) {
                                audioSourceName.value = it.deviceName
                            } else {
                                audioSourceName.value = ""
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * speakerState changes only after the client accepts the change, so a failure leaves the
     * previous value.
     */
    fun setSpeakerEnabled(isEnabled: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val speakerResult = MeetingClient.getInstance().setSpeakerEnabled(isEnabled)
            if (speakerResult.isSuccess) {
                speakerState.value = isEnabled
            }
        }
    }

    fun setNavController(navController: NavController) {
        navigationHandler.setNavController(navController)
    }

    fun switchCamera() {
        // The session has no camera switch; the client's switchCamera flips the camera.
        viewModelScope.launch(Dispatchers.IO) { MeetingClient.getInstance().switchCamera() }
    }

    /**
     * Takes only the first value of the facing flow. first() suspends until one arrives and throws
     * NoSuchElementException if the flow completes empty. A null value is ignored; a non-null
     * value is stored and passed to getByFlag.
     */
    fun syncCameraFacing() {
        viewModelScope.launch(Dispatchers.IO) {
            val cam = cameraFacingSource.getCameraFacing()
            if (cam.isSuccess) {
                val facing = cam.value.first()
                if (facing != null) {
                    cameraSetting.value = facing
                    rosterHandler.getByFlag(facing)
                }
            }
        }
    }

    /**
     * Runs on the caller's thread, unlike most of the client calls here.
     */
    fun toggleGridView(isEnabled: Boolean) {
        MeetingClient.getInstance().setGridView(isEnabled)
    }

    /**
     * The second flag is the inverse of videoEnabled. For example, videoEnabled true gives
     * setFlags(isEnabled, false).
     */
    fun updateLocalVideo(isEnabled: Boolean) {
        localVideoHandler.setFlags(isEnabled, !videoEnabled.value)
    }

    /**
     * Each call starts another set of collectors, so it is meant to run once for each view model.
     */
    fun startCall() {
        // With no stream, the name input is requested, and the activity and service close.
        if (MeetingService.instance()?.stream2 == null) {
            MeetingManager.telemetry
            showMeetingNameInput.value = true

            GroupCallActivity.activity()?.finish()
            MeetingService.instance()?.stopSelfCompletely()
        }

        currentRoom

        // The field is prefilled with the room's name and the cursor is placed at its end. For
        // "Standup" that is TextRange(7).
        joinState.value = TextFieldValue(
            currentRoom?.username ?: "",
            TextRange(currentRoom?.username?.length ?: 0)
        )

        // The one-second delay starts here and is not tied to any call event.
        viewModelScope.launch(Dispatchers.IO) {
            delay(1000)
            hasLoading.value = false
        }

        viewModelScope.launch(Dispatchers.IO) {
            val screenShareResult = screenShareSource.getScreenShare()
            if (screenShareResult.isSuccess) {
                screenShareResult.value.collectLatest {
                    // it == true turns a null value into false.
                    isScreenSharing.value = it == true
                }
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            val cameraResult = cameraFacingSource.getCameraFacing()
            if (cameraResult.isSuccess) {
                cameraResult.value.collectLatest {
                    // Writes only on change. Unlike syncCameraFacing, a null facing is stored here
                    // as well.
                    if (cameraSetting.value != it) {
                        cameraSetting.value = it
                    }
                }
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            val videoResult = MeetingClient.getInstance().remoteVideoUpdates()
            if (videoResult.isSuccess) {
                videoResult.value.collectLatest {
                    remoteVideoState.value = it
                }
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            val statsResult = MeetingClient.getInstance().mediaStatsUpdates()
            if (statsResult.isSuccess) {
                statsResult.value.collectLatest {
                    // Media stats are only logged and never reach any state.
                    Log.d("RTCP_Media", "report=${it.report}, ${it.entries}")
                }
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            val audioResult = MeetingClient.getInstance().remoteAudioUpdates()
            if (audioResult.isSuccess) {
                // filterNotNull keeps a null value from overwriting remoteAudioState, which starts
                // as true.
                audioResult.value.filterNotNull().collectLatest {
                    remoteAudioState.value = it
                }
            }
        }
    }

    /**
     * videoEnabled changes only when the client accepts the new state, so the screen and
     * updateLocalVideo keep the old value on failure.
     */
    fun setVideoEnabled(isEnabled: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            val cameraResult = MeetingClient.getInstance()
                .setVideoEnabled(isEnabled)
            if (cameraResult.isSuccess) {
                videoEnabled.value = isEnabled
            }
        }
    }

    fun currentCallDetails(): Analytics? {
        // Reads the manager's analytics, as MeetingViewModel4.endSession does. The result is always null.
        MeetingManager.getInstance().analytics
        return null
    }

    /**
     * Avatars are stored by userId through the stream, and getAvatar reads them back with the same
     * id through a separate helper.
     */
    fun updateAvatar(userId: String, avatar: Bitmap) {
        avatarHandler.setUserBitmap(userId, avatar)
    }

    fun getAvatar(userId: String):  Bitmap? = bitmapHandler.getBitmap(userId)


}
