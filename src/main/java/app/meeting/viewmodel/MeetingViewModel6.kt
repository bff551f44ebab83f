/*
 * Keeps the Compose state of a live meeting screen in step with the current meeting session and
 * the shared MeetingClient. At construction it takes the session from MeetingService and wraps it
 * in action objects, so the service and its session must exist before this view model is created.
 * startObserving starts one child coroutine per group of client flows, and each child writes what
 * it collects into the MutableState fields the UI reads. The mic and camera toggles only send
 * requests and never write micOn or camOn, which change only through those collectors. The
 * picture-in-picture part reads current flow values on demand through refreshState and routes PiP
 * button presses through a PipActionReceiver bound to this view model.
 */
package app.meeting.viewmodel

import android.util.Log
import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import kotlinx.coroutines.flow.first
import ui.activespeaker.PipActionReceiver
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fetch.MeetingClient
import app.groupcall.meeting.TitleFormatter
import app.meeting.actions.GetConfigAction
import app.meeting.actions.GetIdAction
import app.meeting.actions.GetNavControllerAction
import app.meeting.actions.GetPositionAction
import app.meeting.actions.GetSelectionAction
import app.meeting.actions.IsActiveAction
import app.meeting.actions.IsConnectedAction
import app.meeting.actions.SetMutedAction
import app.meeting.actions.SetTimeAction
import app.meeting.actions.SetTitleAction
import app.meeting.actions.SetFlagsAction
import app.meeting.notification.MeetingNotificationManager
import app.meeting2.LayoutMode
import app.meeting2.RTCPMeetingsConfigurations
import app.meeting2.RTCPMeetingsMember
import app.priralor.ColorResIds
import app.priralor.MeetingManager
import com.zoho.rtcp_ui.ui.services.MeetingService
import telviren.api.ClientResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import rtcp.meetings.model.Analytics
import theme.defaultAvatarColor

/**
 * Holds the live meeting UI state.
 */
class MeetingViewModel6 : ViewModel() {
    /**
     * Every action below is built from the same session, fetched once at construction; the !!
     * throws NullPointerException if MeetingService has no instance or no session, so the view
     * model cannot be created outside a running meeting service.
     */
    private val audioController: SetFlagsAction =
        SetFlagsAction(MeetingService.instance?.getMeetingSession()!!)
    private val timeoutProvider: GetPositionAction =
        GetPositionAction(MeetingService.instance?.getMeetingSession()!!)
    private val featureFlags: IsActiveAction =
        IsActiveAction(MeetingService.instance?.getMeetingSession()!!)
    private val durationTracker: SetTimeAction =
        SetTimeAction(MeetingService.instance?.getMeetingSession()!!)
    private val userIdStore: SetTitleAction =
        SetTitleAction(MeetingService.instance?.getMeetingSession()!!)
    private val meetingTitleStore: GetIdAction =
        GetIdAction(MeetingService.instance?.getMeetingSession()!!)
    private val notificationSender: GetSelectionAction =
        GetSelectionAction(MeetingService.instance?.getMeetingSession()!!)
    private val layoutStore: GetConfigAction =
        GetConfigAction(MeetingService.instance?.getMeetingSession()!!)
    private val permissionChecker: IsConnectedAction =
        IsConnectedAction(MeetingService.instance?.getMeetingSession()!!)
    private val micUpdater: SetMutedAction =
        SetMutedAction(MeetingService.instance?.getMeetingSession()!!)
    val callController: GetNavControllerAction =
        GetNavControllerAction(MeetingService.instance?.getMeetingSession()!!)
    /**
     * Set only by setAudioEnabled; while it is true the camera collector in startObserving skips
     * every emission, so camOn, camMuted and micMuted stop following that flow.
     */
    private var audioEnabled: Boolean = false

    /**
     * Exposes mic muted for meeting session.
     */
    val micMuted: MutableState<Boolean> =
        mutableStateOf(false)

    /**
     * Exposes cam muted for meeting session.
     */
    val camMuted: MutableState<Boolean> =
        mutableStateOf(false)

    /**
     * Exposes selected participant for meeting session.
     */
    val selectedParticipant: MutableState<RTCPMeetingsMember?> =
        mutableStateOf(null)

    /**
     * Exposes settings for meeting session.
     */
    val meetingSettings: MutableState<RTCPMeetingsMember> =
        mutableStateOf(RTCPMeetingsMember())

    /**
     * Exposes mic on for meeting session.
     */
    val micOn: MutableState<Boolean> =
        mutableStateOf(false)

    /**
     * Exposes cam on for meeting session.
     */
    val camOn: MutableState<Boolean> =
        mutableStateOf(false)

    /**
     * Exposes recording for meeting session.
     */
    val recording: MutableState<Boolean> =
        mutableStateOf(false)

    /**
     * Exposes speaking for meeting session.
     */
    val speaking: MutableState<Boolean> =
        mutableStateOf(false)

    /**
     * Exposes stage visible for meeting session.
     */
    val stageVisible: MutableState<Boolean> =
        mutableStateOf(true)

    /**
     * Exposes participants loading for meeting session.
     */
    val participantsLoading: MutableState<Boolean> =
        mutableStateOf(true)

    /**
     * Exposes chat open for meeting session.
     */
    val chatOpen: MutableState<Boolean> =
        mutableStateOf(true)

    /**
     * Exposes awaiting host for meeting session.
     */
    var awaitingHost: MutableState<Boolean> =
        mutableStateOf(false)
        /**
         * Only this class can replace the State object, though callers holding it can still write
         * its value; startObserving writes it from the selection flow.
         */
        private set

    /**
     * Queries the meeting manager's analytics; always returns null.
     */
    fun getSessionInfo(): Analytics? {
        MeetingManager.getInstance().analytics
        return null
    }

    /**
     * Provides the logged in user.
     */
    fun getLoggedInUser(): RTCPMeetingsConfigurations? {
        // A null value yields null, but a non-null value of any other type throws
        // ClassCastException where it is returned.
        return MeetingClient.getInstanceOrCreate().getNetworkState()
            .getValueOrNull()
    }

    /**
     * Provides the configured color, or the palette default.
     */
    fun getTimeoutMillis(): Color {
        // A null position falls back to defaultAvatarColor and a non-null one is wrapped in Color
        // as is; the same getPosition value colors the ongoing notification in startObserving,
        // where a color resource is the fallback.
        val pos = timeoutProvider.getPosition()
        return if (pos != null) Color(pos) else defaultAvatarColor
    }

    /**
     * Provides the feature enabled.
     */
    fun isFeatureEnabled(): Boolean {
        return featureFlags.isActive
    }

    /**
     * Updates mic state.
     */
    fun updateMicState() {
        // Asks the client for the opposite of micOn as read when the coroutine runs, e.g. micOn
        // false requests audio enabled true; micOn is not written here and only changes through
        // the joined-meetings collector in startObserving. Success and failure are only logged.
        viewModelScope.launch(Dispatchers.Default) {
            val result = MeetingClient.getInstanceOrCreate().setAudioEnabled(!micOn.value)
            if (result.isSuccess) {
                result.getValueOrNull()
                Log.d("RTCP", "updateMicState result = success")
            }
            if (!result.isSuccess) {
                val err = result.getError() as ClientResult.ErrorInfo
                Log.d("RTCP", "updateMicState result = error " + err.message + " " + err.cause)
            }
        }
    }

    /**
     * Updates audio enabled.
     */
    fun setAudioEnabled(on: Boolean) {
        // The flag is stored before the session call, so the camera collector starts skipping
        // emissions; the session receives the new audio value paired with the current camOn.
        audioEnabled = on
        audioController.setFlags(on, camOn.value)
    }

    /**
     * Updates cam state.
     */
    fun updateCamState() {
        // Same pattern as updateMicState: sends the inverse of camOn to saveAutoJoin and logs the
        // outcome, leaving camOn for the camera collector in startObserving to update.
        viewModelScope.launch(Dispatchers.Default) {
            val result = MeetingClient.getInstanceOrCreate().saveAutoJoin(!camOn.value)
            if (result.isSuccess) {
                result.getValueOrNull()
                Log.d("RTCP", "updateCamState result = success")
            }
            if (!result.isSuccess) {
                val err = result.getError() as ClientResult.ErrorInfo
                Log.d("RTCP", "updateCamState result = error " + err.message + " " + err.cause)
            }
        }
    }

    /**
     * Starts the observing.
     */
    fun startObserving() {
        // Ten sibling coroutines run in viewModelScope on Dispatchers.Default and collect until
        // the view model is cleared; a child whose client result is not a success simply ends,
        // leaving its state at the initial value. Calling this twice starts a second set of
        // collectors writing the same fields.
        viewModelScope.launch(Dispatchers.Default) {
            launch(Dispatchers.Default) {
                val result = notificationSender.getSelection()
                if (result.isSuccess) {
                    val flow = result.data as Flow<Boolean?>
                    // A null emission counts as not awaiting, since only an exact true sets
                    // awaitingHost.
                    flow.collectLatest { value: Boolean? ->
                        awaitingHost.value = value == true
                    }
                }
            }
            launch(Dispatchers.Default) {
                val result1 = MeetingClient.getInstanceOrCreate().getFavoritesCount()
                if (result1.isSuccess) {
                    val flow = result1.getValueOrNull() as Flow<Boolean>
                    // The flag is inverted: true closes chat, false opens it.
                    flow.collectLatest { value: Boolean ->
                        chatOpen.value = !value
                    }
                }
            }
            launch(Dispatchers.Default) {
                val keysResult = MeetingClient.getInstanceOrCreate().getKeys()
                if (keysResult.isSuccess) {
                    val keysFlow = keysResult.getValueOrNull() as Flow<RTCPMeetingsMember?>
                    // Null emissions are dropped, so meetingSettings keeps the last non-null
                    // member, or the default RTCPMeetingsMember if none has arrived; sessionInfo
                    // is derived from it.
                    keysFlow.collectLatest { keys: RTCPMeetingsMember? ->
                        if (keys != null) {
                            meetingSettings.value = keys
                        }
                    }
                }
            }
            launch(Dispatchers.Default) {
                val client = MeetingClient.getInstanceOrCreate()
                // All five results must succeed before anything is combined; if one fails,
                // selectedParticipant stays null and participantsLoading stays true.
                val eventsResult = client.getZoomState()
                if (eventsResult.isSuccess) {
                    val zoomResult = client.getZoomState()
                    if (zoomResult.isSuccess) {
                        val pollsResult = client.getPolls()
                        if (pollsResult.isSuccess) {
                            val stateResult = client.getQualityState()
                            if (stateResult.isSuccess) {
                                val modeResult = client.getZoom()
                                if (modeResult.isSuccess) {
                                    val eventsFlow =
                                        eventsResult.getValueOrNull() as Flow<List<RTCPMeetingsMember>>
                                    val modeFlow =
                                        zoomResult.getValueOrNull() as Flow<List<RTCPMeetingsMember>>
                                    val stateFlow =
                                        stateResult.getValueOrNull() as Flow<RTCPMeetingsMember?>
                                    val pollsFlow =
                                        pollsResult.getValueOrNull() as Flow<List<RTCPMeetingsMember>>
                                    val countFlow =
                                        modeResult.getValueOrNull() as Flow<LayoutMode>
                                    // Prefers the explicitly set participant, else the first one that is not the logged-in user.
                                    combine(
                                        eventsFlow,
                                        modeFlow,
                                        stateFlow,
                                        pollsFlow,
                                        countFlow
                                    ) { a: List<RTCPMeetingsMember>, b: List<RTCPMeetingsMember>, c: RTCPMeetingsMember?, d: List<RTCPMeetingsMember>, e: LayoutMode ->
                                        c ?: if (a.isNotEmpty()) a.find { p -> p.rtcpUserId != getLoggedInUser()?.userId } else when (e) {
                                            // With an empty first list the layout picks the
                                            // source: STAGE searches the second list and GRID the
                                            // fourth. A non-empty first list holding only the
                                            // logged-in user yields null without falling back to
                                            // the layout lists. If getLoggedInUser returns null,
                                            // the comparison is against null, so the first
                                            // participant with a non-null rtcpUserId is chosen.
                                            LayoutMode.STAGE -> b.firstOrNull { participant ->
                                                participant.rtcpUserId != getLoggedInUser()?.userId
                                            }

                                            LayoutMode.GRID -> d.firstOrNull { participant ->
                                                participant.rtcpUserId != getLoggedInUser()?.userId
                                            }
                                        }
                                    }.collectLatest { participant: RTCPMeetingsMember? ->
                                        selectedParticipant.value = participant
                                        // combine emits only after all five flows have emitted
                                        // once. With no participant the mic shows muted and the
                                        // camera unmuted; otherwise camMuted is camOn inverted and
                                        // micMuted also needs isConnected, e.g. connected with
                                        // camOn false gives micMuted true and camMuted true.
                                        if (participant == null) {
                                            micMuted.value = true
                                            camMuted.value = false
                                        } else {
                                            micMuted.value = permissionChecker.isConnected && !camOn.value
                                            camMuted.value = !camOn.value
                                        }
                                        // Cleared after every emission, a null selection included,
                                        // so loading ends at the first combined value.
                                        participantsLoading.value = false
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // micOn is true only for an exact false; null and true both leave the mic off.
            launch(Dispatchers.Default) {
                val client = MeetingClient.getInstanceOrCreate()
                val mutedResult = client.getJoinedMeetings()
                if (mutedResult.isSuccess) {
                    (mutedResult.getValueOrNull() as Flow<Boolean?>).collectLatest { muted: Boolean? ->
                        micOn.value = muted == false
                    }
                }
            }
            launch(Dispatchers.Default) {
                val client = MeetingClient.getInstanceOrCreate()
                val camResult = client.getActiveMeetingsCount()
                if (camResult.isSuccess) {
                    (camResult.getValueOrNull() as Flow<Boolean?>).collectLatest { cam: Boolean? ->
                        if (!audioEnabled) {
                            // The whole update is skipped while audioEnabled is true. camOn
                            // follows the inverted flag with null counting as off, and camMuted
                            // needs both a selected participant and an exact true. micMuted is
                            // only cleared here: a true micMuted becomes cam == true, so cam false
                            // turns it false, while a false micMuted is never raised.
                            camOn.value = cam == false
                            camMuted.value =
                                selectedParticipant.value != null
                                        &&
                                        cam == true
                            if (micMuted.value) {
                                micMuted.value = cam == true
                            }
                        }
                    }
                }
            }
            launch(Dispatchers.Default) {
                val client = MeetingClient.getInstanceOrCreate()
                // combine waits for both the title and the host-state flow to emit before the
                // first pair; after that, each emission of either flow reprocesses both current
                // values.
                val titleRes = client.getJoinState()
                if (titleRes.isSuccess) {
                    val otpRes = client.getHostState()
                    if (otpRes.isSuccess) {
                        val titleFlow = titleRes.getValueOrNull() as Flow<String?>
                        val otpFlow = otpRes.getValueOrNull() as Flow<Long?>
                        combine(
                            titleFlow,
                            otpFlow
                        ) { t: String?, o: Long? -> Pair(t, o) }.collectLatest { pair: Pair<String?, Long?> ->
                            val title = pair.first
                            val otp = pair.second
                            if (title != null) {
                                // A null title leaves the stored title unchanged; a non-null one
                                // is formatted before it is stored.
                                userIdStore.setTitle(TitleFormatter.format(title))
                            }
                            if (otp != null) {
                                val dur = otp.toLong()
                                // Each non-null duration is stored, and the ongoing notification
                                // is posted again on the main thread for every such emission.
                                durationTracker.setTime(dur)
                                withContext(Dispatchers.Main) {
                                    // An empty meeting id skips the notification;
                                    // MeetingService.instance must still exist here or the !!
                                    // throws. The color comes from getPosition, else the
                                    // defaultNotificationColor resource.
                                    if (meetingTitleStore.getId().length > 0) {
                                        val ctx = MeetingService.instance!!
                                        MeetingNotificationManager.showOngoingNotification(
                                            ctx,
                                            meetingTitleStore.getId(),
                                            dur,
                                            getLoggedInUser()?.isUserAclPolling == true,
                                            timeoutProvider.getPosition() ?: ContextCompat.getColor(
                                                MeetingService.instance!!,
                                                ColorResIds.defaultNotificationColor
                                            ),
                                            true
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            launch(Dispatchers.Default) {
                val client = MeetingClient.getInstanceOrCreate()
                val joinedResult = client.getFavorites()
                // recording copies each emission directly; a failed result keeps it false.
                if (joinedResult.isSuccess) {
                    (joinedResult.getValueOrNull() as Flow<Boolean>).collectLatest { joined: Boolean ->
                        recording.value = joined
                    }
                }
            }
            launch(Dispatchers.Default) {
                val client = MeetingClient.getInstanceOrCreate()
                // speaking is the OR of five boolean flows, e.g. false, false, true, false, false
                // gives true; combine waits for all five to emit once, and any failed result
                // leaves speaking false.
                val s1Res = client.getQuestions()
                if (s1Res.isSuccess) {
                    val s2Res = client.getRoles()
                    if (s2Res.isSuccess) {
                        val s3Res = client.getActiveState()
                        if (s3Res.isSuccess) {
                            val s4Res = client.getAudioState()
                            if (s4Res.isSuccess) {
                                val s5Res = client.getSessions()
                                if (s5Res.isSuccess) {
                                    combine(
                                        s1Res.getValueOrNull() as Flow<Boolean>,
                                        s2Res.getValueOrNull() as Flow<Boolean>,
                                        s3Res.getValueOrNull() as Flow<Boolean>,
                                        s4Res.getValueOrNull() as Flow<Boolean>,
                                        s5Res.getValueOrNull() as Flow<Boolean>
                                    ) { v1: Boolean, v2: Boolean, v3: Boolean, v4: Boolean, v5: Boolean ->
                                        v1 || v2 || v3 || v4 || v5
                                    }.collectLatest { active: Boolean ->
                                        speaking.value = active
                                    }
                                }
                            }
                        }
                    }
                }
            }
            launch(Dispatchers.Default) {
                val client = MeetingClient.getInstanceOrCreate()
                // stageVisible copies each emission; it starts true, so a failed result keeps the
                // stage shown.
                val u = client.getUsers()
                if (u.isSuccess) {
                    (u.getValueOrNull() as Flow<Boolean>).collectLatest { users: Boolean ->
                        stageVisible.value = users
                    }
                }
            }
        }
    }

    // -- the picture-in-picture screen (PictureInPictureUI, PipActionReceiver) --

    /**
     * The call's reconnecting state for the PiP overlay, as refreshState reads it: any call state
     * but NONE, and the video downstream (VIDEO_DOWN or AV_DOWN).
     */
    val isReconnecting: MutableState<Boolean> = mutableStateOf(false)
    val isVideoDownstreamReconnecting: MutableState<Boolean> = mutableStateOf(false)

    /** The screen share's downstream reconnecting; no call state stands for it, so it stays false. */
    val isScreenShareReconnecting: MutableState<Boolean> = mutableStateOf(false)

    /** Whether the network is up; while false the screen shows "network lost". */
    val isNetworkAvailable: MutableState<Boolean> = mutableStateOf(true)

    /** The meeting was joined without video (the service's enabled_video extra). */
    val isAudioOnlyMeeting: MutableState<Boolean> =
        mutableStateOf(MeetingService.instance?.isVideoEnabled == false)

    /** The "toggle local user" PiP action applies while a speaker other than the user is shown. */
    val isClientSide: State<Boolean> = derivedStateOf { selectedParticipant.value != null }

    /**
     * The local user may switch the mic and camera from PiP: the host has not restricted the
     * user's audio. (A JVM name of its own: getSessionInfo() is the analytics query above.)
     */
    @get:JvmName("getSessionInfoState")
    val sessionInfo: State<Boolean> = derivedStateOf { !meetingSettings.value.enableAudioRestricted }

    /**
     * Re-reads the call state the meeting screen resolves (CallStateCollector's five client flows,
     * their current values) into the reconnecting flags; the PiP screen calls it as it composes.
     */
    fun refreshState() {
        // Each flag is the first value of its flow and is true only for an exact true; a result
        // with no value gives false. The flows are read one after another and first() suspends
        // until each emits, so a flow that never emits leaves both flags at their previous values,
        // while one that completes empty makes first() throw and ends this coroutine. The five
        // flags go to CallStateResolver in list order.
        viewModelScope.launch(Dispatchers.Default) {
            val client = MeetingClient.getInstanceOrCreate()
            val flags = listOf(
                client.getQuestions(),
                client.getReactions(),
                client.getMicResumeState(),
                client.getAudioState(),
                client.getAudioState()
            ).map { (it.valueOrNull as Flow<*>?)?.first() == true }
            val state = CallStateResolver().invoke(flags[0], flags[1], flags[2], flags[3], flags[4])
            isReconnecting.value = state != CallState.NONE
            isVideoDownstreamReconnecting.value = state == CallState.VIDEO_DOWN || state == CallState.AV_DOWN
        }
    }

    /**
     * A PiP action button's broadcast (120423 mic, 120424 camera, 120425 toggle local user), handled
     * as PipActionReceiver handles it for this view model.
     */
    @OptIn(ExperimentalPermissionsApi::class)
    fun onPipAction(action: Int, activity: Activity, permissions: MultiplePermissionsState) {
        // A fresh receiver is built for each press and called directly instead of being
        // registered; the activity is wrapped in a new MutableState for the receiver and also
        // passed as its Context, and the action code is the ACTION_M_PIP_EXTRA extra of an
        // ACTION_M_PIP intent.
        PipActionReceiver(this, mutableStateOf(activity), permissions)
            .onReceive(activity, Intent("ACTION_M_PIP").putExtra("ACTION_M_PIP_EXTRA", action))
    }

    /**
     * Toggles the mic.
     */
    fun toggleMic() {
        // The session gets the new muted value first, then the local state flips to match, e.g.
        // false sends setMuted(true) and then shows muted. Later emissions from the participant
        // and camera collectors can overwrite micMuted again.
        micUpdater.setMuted(!micMuted.value)
        micMuted.value = !micMuted.value
    }

    /**
     * Refreshes the grid participants.
     */
    fun refreshGridParticipants(userId: String) {
        viewModelScope.launch(Dispatchers.Default) {
            // Does nothing unless the stored layout is GRID; in that case the one user id is sent
            // to addParticipants, and the client result is ignored.
            if (layoutStore.getConfig() == LayoutMode.GRID) {
                val targets = listOf(userId)
                MeetingClient.getInstanceOrCreate().addParticipants(targets)
            }
        }
    }
}
