/*
 * Holds the Compose state of a meeting screen and fills it from flows of the meeting client
 * singleton and from use cases built over the meeting service's data source. `initialize` starts
 * the work: it sets the title and tab, runs the chat and participant use cases, starts the
 * participant search, and launches one collector per flow on viewModelScope with
 * Dispatchers.Default. Action methods launch client calls on the same scope, and most of them
 * change local flags only when the call reports success. The private coroutine classes at the end
 * each collect one client flow and write into the view model, including the title and the
 * ongoing-call notification. Every field built over the data source uses `!!`, so creating the
 * view model needs a running MeetingService instance.
 */
package app.meeting.viewmodel

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.mutableStateOf
import android.content.res.Resources
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Density
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fetch.MeetingClient
import app.groupcall.meeting.TitleFormatter
import app.meeting.actions.ActionUseCase
import app.meeting.actions.ChatUseCase
import app.meeting.actions.CleanupUseCase
import app.meeting.actions.GetHistoryAction
import app.meeting.actions.GetIdAction
import app.meeting.actions.GetLatestFlowAction
import app.meeting.actions.GetNavControllerAction
import app.meeting.actions.GetPositionAction
import app.meeting.actions.HandRaiseUseCase
import app.meeting.actions.InvitedParticipantsUseCase
import app.meeting.actions.MediaStatusUseCase
import app.meeting.actions.ParticipantsUseCase
import app.meeting.actions.PollUseCase
import app.meeting.actions.RaisedHandsUseCase
import app.meeting.actions.SearchParticipantsUseCase
import app.meeting.actions.SetFlagsAction
import app.meeting.actions.SetTimeAction
import app.meeting.actions.SetTitleAction
import app.meeting.actions.SpeakersUseCase
import app.meeting.model.PendingRequest
import app.meeting.notification.MeetingNotificationManager
import actions.ExportOption
import app.meeting2.AdminRole
import app.meeting2.ConnectionState
import app.meeting2.RTCPMeetingsConfigurations
import app.meeting2.RTCPMeetingsMember
import app.priralor.ColorResIds
import com.zoho.rtcp_ui.ui.services.MeetingService
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import telviren.api.onSuccess
import theme.defaultAvatarColor
import ui.activespeaker.AlertType

/**
 * Screen state for one meeting; each value is Compose state, so writes from background coroutines
 * reach the UI through the snapshot system.
 */
@OptIn(ExperimentalMaterialApi::class)
class MeetingViewModel5 : ViewModel() {

    /**
     * The coroutine that collects the current participant search; refreshMeetingState cancels it
     * and stores its replacement under a lock, so only one search writes participants at a time.
     */
    private var currentJob: Job? = null

    /**
     * Set from the id passed to initialize.
     */
    val selectedTab = mutableStateOf(0)

    val participantCount = mutableStateOf(0)

    val title = mutableStateOf("")

    /**
     * Search results grouped by admin role; the search collector replaces the whole map on each
     * emission.
     */
    val participants = mutableStateOf<Map<AdminRole, List<RTCPMeetingsMember>>>(emptyMap())

    /**
     * Written by the invited-participants collector started in initialize.
     */
    private val invitedParticipants = mutableStateOf<Map<String, Any>>(emptyMap())

    val isSearching = mutableStateOf(false)

    val searchQuery = mutableStateOf("")

    /**
     * Fed by mediaStatusUseCase and passed to setFlags by updateShareState.
     */
    private val isMuted = mutableStateOf(false)

    /**
     * Starts true, so the first screen shows loading until the first search result arrives.
     */
    val isLoading = mutableStateOf(true)

    val isRecording = mutableStateOf(false)

    val isSubtitleOn = mutableStateOf(false)

    val isHandRaised = mutableStateOf(false)

    /**
     * Derived by updateDialogState from raisedHands and not set directly anywhere else in the
     * file.
     */
    val isDialogShowing = mutableStateOf(false)

    val isScreenSharing = mutableStateOf(false)

    val isChatEnabled = mutableStateOf(false)

    val isWaitingRoomEnabled = mutableStateOf(false)

    val isAudioOn = mutableStateOf(true)

    val unreadCount = mutableStateOf(0)

    /**
     * Each emission replaces the list with a fresh copy instead of changing it in place, so
     * Compose sees a new value.
     */
    val raisedHands = mutableStateOf(CopyOnWriteArrayList<Any>())

    val activeSpeakers = mutableStateOf(CopyOnWriteArrayList<Any>())

    val isSpeaking = mutableStateOf(false)

    val isInWaitingRoom = mutableStateOf(false)

    val isSpotlighted = mutableStateOf(false)

    val errorMessage = mutableStateOf<String?>(null)

    val transcript = mutableStateOf<String?>(null)

    /**
     * Starts at NONE until the connection-state collector emits.
     */
    val connectionState = mutableStateOf(ConnectionState.NONE)

    // The sheets' swipe thresholds are measured in the display's density.
    private val sheetDensity = Density(Resources.getSystem().displayMetrics.density)
    /**
     * handleBackPressed checks this sheet before participantsSheet.
     */
    val hiddenSheet = ModalBottomSheetState(ModalBottomSheetValue.Hidden, sheetDensity)
    val participantsSheet = ModalBottomSheetState(ModalBottomSheetValue.Hidden, sheetDensity)
    /**
     * Not closed by handleBackPressed.
     */
    val chatSheet = ModalBottomSheetState(ModalBottomSheetValue.Hidden, sheetDensity)

    /**
     * Each of these use cases throws a NullPointerException at construction when there is no
     * MeetingService instance or no data source.
     */
    private var shareStateUseCase = SetFlagsAction(MeetingService.getInstance()?.getDataSource()!!)
    private val searchParticipantsUseCase = SearchParticipantsUseCase(MeetingService.getInstance()?.getDataSource()!!)
    private val invitedParticipantsUseCase = InvitedParticipantsUseCase(MeetingService.getInstance()?.getDataSource()!!)
    val handRaiseUseCase = HandRaiseUseCase(MeetingService.getInstance()?.getDataSource()!!)
    /**
     * getPosition yields a color int or null; both getAvatarColor and the notification code fall
     * back to a default color on null.
     */
    var avatarColorUseCase = GetPositionAction(MeetingService.getInstance()?.getDataSource()!!)
    val actionUseCase = ActionUseCase(MeetingService.getInstance()?.getDataSource()!!)
    val raisedHandsUseCase = RaisedHandsUseCase(MeetingService.getInstance()?.getDataSource()!!)
    val speakersUseCase = SpeakersUseCase(MeetingService.getInstance()?.getDataSource()!!)
    private val mediaStatusUseCase = MediaStatusUseCase(MeetingService.getInstance()?.getDataSource()!!)
    private val participantsUseCase = ParticipantsUseCase(MeetingService.getInstance()?.getDataSource()!!)
    private val chatUseCase = ChatUseCase(MeetingService.getInstance()?.getDataSource()!!)
    private val pollUseCase = PollUseCase(MeetingService.getInstance()?.getDataSource()!!)
    private val cleanupUseCase = CleanupUseCase(MeetingService.getInstance()?.getDataSource()!!)

    // The dialog is shown only while the raised-hand list holds a pending request
    private fun updateDialogState() {
        // Entries of other types, such as pairs, are skipped here.
        val requests = raisedHands.value.filterIsInstance<PendingRequest>()
        // Only the first pending request decides: for [pair, request(isPending=false),
        // request(isPending=true)] the dialog stays hidden, and an empty list also hides it.
        isDialogShowing.value = if (requests.isNotEmpty()) requests.first().isPending else false
    }

    fun getAvatarColor(): Color {
        // A null position means no color is set, so the theme default is used.
        val colorValue = avatarColorUseCase.getPosition()
        return if (colorValue != null) Color(colorValue) else defaultAvatarColor
    }

    val preferences: RTCPMeetingsConfigurations? get() {
        // Null while the network state holds no value, so callers fall back with `?: false`.
        val rtcpMeeting = MeetingClient.getInstance().getNetworkState().valueOrNull
        return rtcpMeeting
    }

    /**
     * Call once per screen, because each call starts another full set of collectors on
     * viewModelScope.
     */
    fun initialize(mTitle: String, mId: Int) {
        title.value = mTitle
        selectedTab.value = mId
        // The chat and participant use cases run synchronously on the caller's thread before any
        // collector starts.
        chatUseCase()
        participantsUseCase()
        // Starts a search for the current query, which is empty the first time, so the full
        // participant list loads.
        refreshMeetingState()
        viewModelScope.launch(Dispatchers.Default) {
            // The action collectors are children of this coroutine and are cancelled with
            // viewModelScope.
            observeActions(this)
            launch(Dispatchers.Default) { invitedParticipantsUseCase().collect { invitedParticipants.value = it } }
            launch(Dispatchers.Default) {
                (raisedHandsUseCase().data as Flow<List<Any>>).collect {
                    raisedHands.value = CopyOnWriteArrayList(it)
                    // The dialog flag is re-derived after every raised-hand update.
                    updateDialogState()
                }
            }
            launch(Dispatchers.Default) { (speakersUseCase().data as Flow<List<Any>>).collect { activeSpeakers.value = CopyOnWriteArrayList(it) } }
            launch(Dispatchers.Default) { mediaStatusUseCase().collect { isMuted.value = it } }
            // Null counts are dropped, so participantCount keeps its last value.
            launch(Dispatchers.Default) { MeetingClient.getInstance().getMeetingsMemberCount().data.filterNotNull().collect { participantCount.value = it } }
            launch(Dispatchers.Default) { MeetingClient.getInstance().getFavorites().data.collect { isRecording.value = it } }
            launch(Dispatchers.Default) { MeetingClient.getInstance().getRoles().data.collect { isScreenSharing.value = it } }
            launch(Dispatchers.Default) { MeetingClient.getInstance().getChatEnabledState().data.collect { isChatEnabled.value = it } }
            launch(Dispatchers.Default) { MeetingClient.getInstance().getUsers().data.collect { isWaitingRoomEnabled.value = it } }
            launch(Dispatchers.Default) { MeetingClient.getInstance().getAudioState().data.collect { isAudioOn.value = it } }
            launch(Dispatchers.Default) { MeetingClient.getInstance().getUnreadCount().data.collect { unreadCount.value = it } }
            launch(Dispatchers.Default) { MeetingClient.getInstance().getSpeakingState().data.collect { isSpeaking.value = it } }
            launch(Dispatchers.Default) { MeetingClient.getInstance().getWaitingRoom().data.collect { isInWaitingRoom.value = it } }
            launch(Dispatchers.Default) { MeetingClient.getInstance().getSpotlight().data.collect { isSpotlighted.value = it } }
            launch(Dispatchers.Default) { MeetingClient.getInstance().getErrors().data.collect { errorMessage.value = it } }
            launch(Dispatchers.Default) { MeetingClient.getInstance().getTranscripts().data.collect { transcript.value = it } }
            launch(Dispatchers.Default) { MeetingClient.getInstance().observeConnectionState().data.collect { connectionState.value = it } }
        }
    }

    /**
     * The local flag is set after the start or stop call returns, whatever that call reports.
     */
    fun setRecording(isRecording: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            if (isRecording) MeetingClient.getInstance().startRecording() else MeetingClient.getInstance().stopRecording()
            this@MeetingViewModel5.isRecording.value = isRecording
        }
    }

    /**
     * The cleanup use case runs synchronously before the approval call is launched.
     */
    fun admitParticipant(userId: String) {
        cleanupUseCase()
        viewModelScope.launch(Dispatchers.Default) {
            MeetingClient.getInstance().approveJoinRequest(userId)
        }
    }

    fun toggleWaiting() {
        // No call of the client or the server switches the waiting room, so this flips the cached
        // flag (which the collector in `initialize` also sets).
        if (isWaitingRoomEnabled.value) {
            viewModelScope.launch(Dispatchers.Default) {
                isWaitingRoomEnabled.value = false
            }
        } else {
            viewModelScope.launch(Dispatchers.Default) {
                isWaitingRoomEnabled.value = true
            }
        }
    }

    /**
     * Approves or rejects the join request of one user; neither branch changes local state.
     */
    fun handleParticipantRequest(granted: Boolean, rtcpUserId: String) {
        if (granted) {
            viewModelScope.launch(Dispatchers.Default) {
                MeetingClient.getInstance().approveJoinRequest(rtcpUserId)
            }
        } else {
            viewModelScope.launch(Dispatchers.Default) {
                MeetingClient.getInstance().rejectJoinRequest(rtcpUserId)
            }
        }
    }

    /**
     * Restarts the participant search for the current searchQuery.
     */
    fun refreshMeetingState() {
        viewModelScope.launch(Dispatchers.Default) {
            // The loading indicator shows only for a non-empty query, so clearing a search does
            // not flash loading.
            if (searchQuery.value.isNotEmpty()) {
                isLoading.value = true
            }
            // Two refreshes running at once on Default threads could both read the old job, and
            // one of the new searches would then stay uncancelled; the lock makes
            // cancel-and-replace one step.
            synchronized(this@MeetingViewModel5) {
            currentJob?.cancel()
            currentJob = launch(Dispatchers.Default) {
                // The query is read once when the search starts, so a later edit needs another
                // refresh.
                searchParticipantsUseCase(searchQuery.value).collect {
                    participants.value = it
                    // Loading ends on the first result and stays off for later emissions.
                    isLoading.value = false
                }
            }
            }
        }
    }

    /**
     * Runs cleanup synchronously, then calls leaveMeeting with false and userId2.
     */
    fun transferHost(userId1: String, userId2: String) {
        cleanupUseCase()
        viewModelScope.launch(Dispatchers.Default) {
            MeetingClient.getInstance().leaveMeeting(false, userId2)
        }
    }

    /**
     * Cleanup runs first, then the removal call is launched; local participant state waits for the
     * next search emission.
     */
    fun removeParticipant(userId: String) {
        cleanupUseCase()
        viewModelScope.launch(Dispatchers.Default) {
            MeetingClient.getInstance().removeParticipant(userId)
        }
    }

    /**
     * Returns the poll use case's flow without collecting it, so the caller collects it.
     */
    fun getPollState(): Flow<*> {
        return pollUseCase()
    }

    /**
     * Pushes the current isAudioOn value to the client and does not flip it.
     */
    fun updateAudioState() {
        viewModelScope.launch(Dispatchers.Default) {
            MeetingClient.getInstance().setAudioEnabled(isAudioOn.value)
        }
    }

    /**
     * Purely local; no client call is made.
     */
    fun toggleSubtitles() {
        isSubtitleOn.value = !isSubtitleOn.value
    }

    /**
     * The local flag and the client are updated before the hand-raise use case, in both
     * directions.
     */
    fun toggleHandRaise() {
        viewModelScope.launch(Dispatchers.Default) {
            if (!isHandRaised.value) {
                isHandRaised.value = true
                MeetingClient.getInstance().setHandRaised(true)
                handRaiseUseCase(true)
            } else {
                isHandRaised.value = false
                MeetingClient.getInstance().setHandRaised(false)
                handRaiseUseCase(false)
            }
        }
    }

    /**
     * Runs synchronously and passes the last muted value from mediaStatusUseCase along with the
     * sharing flag.
     */
    fun updateShareState(isSharing: Boolean) {
        shareStateUseCase.setFlags(isSharing, isMuted.value)
    }

    /**
     * Returns true when the back press was consumed, checking search first, then hiddenSheet, then
     * participantsSheet; chatSheet and the other sheets fall through to false.
     */
    fun handleBackPressed(scope: CoroutineScope): Boolean {
        return when {
            isSearching.value -> {
                isSearching.value = false
                // Clearing the query and refreshing brings back the full participant list.
                searchQuery.value = ""
                refreshMeetingState()
                true
            }

            hiddenSheet.isVisible -> {
                // hide suspends while the sheet animates, so it runs on the caller's scope and
                // true is returned before the sheet is hidden.
                scope.launch { hiddenSheet.hide() }
                true
            }

            participantsSheet.isVisible -> {
                scope.launch { participantsSheet.hide() }
                true
            }

            else -> false
        }
    }

    /**
     * Leaves with the client's default arguments; no local state is reset.
     */
    fun endMeeting() {
        viewModelScope.launch(Dispatchers.Default) {
            MeetingClient.getInstance().leaveMeeting()
        }
    }

    /**
     * Same synchronous cleanup that admit, transfer and remove run first.
     */
    fun cleanup() {
        cleanupUseCase()
    }

    // State the meeting screen's collectors write (AudioMuteSync, CameraStatusLoader, MicStatusLoader,
    // IntFlowCollector, SecondIntFlowCollector, SecondSourceCollector, SpeakerStateLoader and the
    // coroutines below).
    val isSharing = mutableStateOf(false)

    val _muteState = mutableStateOf(false)

    val isMicMuted = mutableStateOf(false)

    val selectedIndex = mutableStateOf(0)

    val retryCount = mutableStateOf(0)

    val isWaiting = mutableStateOf(false)

    val isConnected = mutableStateOf(false)

    /**
     * Written by CollectVideoStateCoroutine from the getFavorites flow.
     */
    val isRecordingState = mutableStateOf(false)

    /**
     * Written by CollectHostStateCoroutine.
     */
    val isCameraOn = mutableStateOf(false)

    /**
     * Written by CollectCountCoroutine, with a null count stored as 0.
     */
    val batteryLevel = mutableStateOf(0)

    val isNavigationBarVisible = mutableStateOf(true)

    val userAcl = mutableStateOf<Int?>(null)

    // The participant list screen (ParticipantsListUIKt): its navigation, sheets, flags and actions.
    val navigator = GetNavControllerAction(MeetingService.getInstance()?.getDataSource()!!)
    /**
     * These sheets use the same density as the sheets above and are not handled by
     * handleBackPressed.
     */
    val spotlightSheetState = ModalBottomSheetState(ModalBottomSheetValue.Hidden, sheetDensity)
    val userActionSheetState = ModalBottomSheetState(ModalBottomSheetValue.Hidden, sheetDensity)

    val isNetworkAvailable = mutableStateOf(true)
    val isReconnected = mutableStateOf(false)
    val showSpotlight = mutableStateOf(false)
    val showWaitingRoom = mutableStateOf(false)
    val showInvite = mutableStateOf(false)
    val isRingingAll = mutableStateOf(false)
    /**
     * muteAll and askAllToUnMute set this flag together with the two all-participants flags, so
     * exactly one of those two is true after either call succeeds.
     */
    val muteAllState = mutableStateOf(false)
    val restrictUnMute = mutableStateOf(false)
    val unMuteRestrictAll = mutableStateOf(false)
    val isAllParticipantsMuted = mutableStateOf(false)
    val isAllParticipantsUnMuted = mutableStateOf(false)
    val otherSpeakersVisibilityRestrictedInSpotlight = mutableStateOf(false)
    val spotlightMembersCount = mutableStateOf(0)
    /**
     * Holds only the ExportOption entries of the published member options.
     */
    val memberActions = mutableStateOf(CopyOnWriteArrayList<ExportOption>())
    val meetingActions = mutableStateOf<List<Any>>(emptyList())
    /**
     * Starts at NONE.
     */
    val alertType = mutableStateOf(AlertType.NONE)

    // The session publishes the member options and the meeting actions (its getNext/getStatusItem,
    // run again on each role change by the permission collector ChatUseCase starts); memberActions
    // and meetingActions follow the published lists.
    private val memberOptionsSource = GetLatestFlowAction(MeetingService.getInstance()?.getDataSource()!!)
    /**
     * Both sources come from the session and are read only by observeActions.
     */
    private val meetingActionsSource = GetHistoryAction(MeetingService.getInstance()?.getDataSource()!!)

    /**
     * Starts two collectors on the given scope; a source whose data is null is skipped and its
     * state keeps the empty default.
     */
    @Suppress("UNCHECKED_CAST")
    private fun observeActions(scope: CoroutineScope) {
        scope.launch(Dispatchers.Default) {
            (memberOptionsSource.getLatest().data as Flow<List<*>>?)?.collect {
                // Entries of other types and nulls are dropped: [option A, null, "x"] becomes [A].
                memberActions.value = CopyOnWriteArrayList(it.filterIsInstance<ExportOption>())
            }
        }
        scope.launch(Dispatchers.Default) {
            (meetingActionsSource.getHistory().data as Flow<List<*>>?)?.collect { meetingActions.value = it.filterNotNull() }
        }
    }

    /** The member whose screen is shared now: (user id, name), or null. */
    val screenSharer = mutableStateOf<Pair<String?, String?>?>(null)

    /**
     * A pending question about another member's screen share: (show it, (user id, name), stop
     * rather than replace). Nothing is asked until a request arrives.
     */
    val screenShareRequest = MutableStateFlow(Triple(false, Pair("", ""), true))

    /** The meeting goes to picture-in-picture while its screen is in the background. */
    fun setAppInBackground(inBackground: Boolean) {
        // Does nothing when there is no service instance.
        MeetingService.getInstance()?.setPipModeState(inBackground)
    }

    /** The restrict-unmute checkbox of the mute-all sheet. */
    fun updateRestrictUnMute() {
        // Changes only the checkbox; nothing is sent until updateLocalUnMuteRestrictState or
        // muteAll.
        restrictUnMute.value = !restrictUnMute.value
    }

    /** Applies the restriction to everyone and keeps the local flag in step. */
    fun updateLocalUnMuteRestrictState() {
        viewModelScope.launch(Dispatchers.Default) {
            // On failure unMuteRestrictAll keeps its old value, so it can differ from the
            // checkbox.
            if (MeetingClient.getInstance().restrictAudio(restrictUnMute.value).isSuccess) {
                unMuteRestrictAll.value = restrictUnMute.value
            }
        }
    }

    /** Mutes everyone; unmuting stays allowed unless the restriction is checked. */
    fun muteAll() {
        viewModelScope.launch(Dispatchers.Default) {
            // The second argument is the negated checkbox: checked sends false, unchecked sends
            // true.
            if (MeetingClient.getInstance().setAllAudioEnabled(true, !restrictUnMute.value).isSuccess) {
                muteAllState.value = true
                isAllParticipantsMuted.value = true
                isAllParticipantsUnMuted.value = false
            }
        }
    }

    /** Asks everyone to unmute. */
    fun askAllToUnMute() {
        viewModelScope.launch(Dispatchers.Default) {
            // Null is passed for the unmute permission when asking everyone to unmute.
            if (MeetingClient.getInstance().setAllAudioEnabled(false, null).isSuccess) {
                muteAllState.value = false
                isAllParticipantsMuted.value = false
                isAllParticipantsUnMuted.value = true
            }
        }
    }

    /** Rings everyone not yet in the meeting, or cancels that while it rings. */
    fun ringAllOrCancelRingAllAction() {
        viewModelScope.launch(Dispatchers.Default) {
            // The flag is read before the call and flipped only on success: not ringing calls
            // ringAll and becomes true; ringing calls cancelRingAll and becomes false.
            val ringing = isRingingAll.value
            val result = if (ringing) MeetingClient.getInstance().cancelRingAll() else MeetingClient.getInstance().ringAll()
            if (result.isSuccess) {
                isRingingAll.value = !ringing
            }
        }
    }

    /** Rings one member, or cancels the ring while it rings. */
    fun ringUserOrCancelAction(isRinging: Boolean, userId: String) {
        viewModelScope.launch(Dispatchers.Default) {
            // The result is ignored and no local flag follows the single-user ring, so the caller
            // supplies isRinging.
            if (isRinging) MeetingClient.getInstance().cancelRing(userId) else MeetingClient.getInstance().ring(userId)
        }
    }

    /** Whether the other speakers stay visible while someone is in the spotlight. */
    fun toggleOtherSpeakersVisibilityInSpotlight() {
        viewModelScope.launch(Dispatchers.Default) {
            // restricted is the new value, and the client receives its negation: from false,
            // restricted becomes true and configureSpotlight(false) is sent.
            val restricted = !otherSpeakersVisibilityRestrictedInSpotlight.value
            if (MeetingClient.getInstance().configureSpotlight(!restricted).isSuccess) {
                otherSpeakersVisibilityRestrictedInSpotlight.value = restricted
            }
        }
    }

    /**
     * Only the client call is made; showSpotlight and spotlightMembersCount are not changed here.
     */
    fun disableSpotlight() {
        viewModelScope.launch(Dispatchers.Default) {
            MeetingClient.getInstance().disableSpotlight()
        }
    }

    fun dismissStopOngoingScreenShareDialog() {
        // Only the show flag is cleared; the user pair and the stop flag stay for the next
        // request.
        screenShareRequest.value = screenShareRequest.value.copy(first = false)
    }

    /** Stops [userId]'s screen share. */
    fun stopScreenShare(userId: String) {
        // The dialog closes synchronously before the stop call is launched.
        dismissStopOngoingScreenShareDialog()
        viewModelScope.launch(Dispatchers.Default) {
            MeetingClient.getInstance().stopScreenShare(userId)
        }
    }

    /**
     * Closes the question for [userId]'s share; the client has no call that lets another member
     * share, so the member starts sharing from their own device.
     */
    fun requestScreenShare(userId: String) {
        dismissStopOngoingScreenShareDialog()
    }

    /**
     * Hands the share from [fromUserId] to [toUserId]: the current share is stopped, and
     * [toUserId] can then share (the client has no call that starts it for them).
     */
    fun switchScreenShare(fromUserId: String, toUserId: String) {
        stopScreenShare(fromUserId)
    }

    // The ongoing-call notification's title, id and start time, kept in the meeting session.
    val muteUseCase: (String) -> Unit = SetTitleAction(MeetingService.getInstance()?.getDataSource()!!)::setTitle
    /**
     * Returns the id kept in the session; ObserveFlowsCoroutine uses it as the fallback title and
     * as the notification's condition and text.
     */
    val getRecordingUseCase: () -> String = GetIdAction(MeetingService.getInstance()?.getDataSource()!!)::getId
    /**
     * Stores the expected end time in the session.
     */
    val leaveMeetingUseCase: (Long) -> Unit = SetTimeAction(MeetingService.getInstance()?.getDataSource()!!)::setTime

    /**
     * Drops the raised hands of the participants who are now active speakers (both lists hold
     * pairs keyed by the user id), then re-evaluates the request dialog.
     */
    fun clearPendingRequestsFor() {
        // Items that aren't pairs map to null, so when any active speaker isn't a pair, every
        // non-pair raised hand is dropped as well.
        val activeIds = activeSpeakers.value.map { (it as? Pair<*, *>)?.first }
        // With speakers [("u1", a)] and hands [("u1", b), ("u2", c)], only ("u2", c) remains.
        raisedHands.value = CopyOnWriteArrayList(raisedHands.value.filterNot { (it as? Pair<*, *>)?.first in activeIds })
        updateDialogState()
    }

    /**
     * Purely local UI state.
     */
    fun updateNavigationBarVisibility(visible: Boolean) {
        isNavigationBarVisible.value = visible
    }
}

/**
 * Leaves the meeting through getInstanceOrCreate, so a client is created if none exists yet.
 */
private class SetupCoroutine {
        suspend fun runSuspend(scope: CoroutineScope) {
        MeetingClient.getInstanceOrCreate().leaveMeeting()
        }
}

        /**
         * Combines the join-state and expiry flows; each pair of latest values updates the title
         * and, when an end time is present, stores it and refreshes the ongoing notification.
         */
        private  class ObserveFlowsCoroutine(private val viewModel: MeetingViewModel5) {
        suspend fun runSuspend(scope: CoroutineScope) {
        val meetingClient = MeetingClient.getInstanceOrCreate()

        // Pairs the latest join value with the latest expected end time
        meetingClient.getJoinState().onSuccess { joinFlow ->
        meetingClient.getExpiry().onSuccess { expectedEndFlow ->
        combine(
        joinFlow,
        expectedEndFlow
        ) { participantName, expectedEnd ->
        Pair(participantName, expectedEnd)
        }.collect { (participantName, expectedEnd) ->
        participantName?.let { name ->
        val econd = TitleFormatter.format(name)
                // A non-null name is formatted into the title, which is then stored in the session
                // through setTitle.
                viewModel.title.value = econd
                viewModel.muteUseCase.invoke(viewModel.title.value)
        } ?: run {
                // Without a name the title falls back to the session id, and the session title is
                // left as it is.
                viewModel.title.value = viewModel.getRecordingUseCase.invoke()
        }

        expectedEnd?.let { end ->
        viewModel.leaveMeetingUseCase.invoke(end)
            // The notification is posted on the main thread.
            withContext(Dispatchers.Main) {
                // No notification is shown while the session id is empty.
                if (viewModel.getRecordingUseCase.invoke().isNotEmpty()) {
                    // The color is the avatar position or, when that is null, the default
                    // notification color resource.
                    MeetingNotificationManager.showOngoingNotification(
                        MeetingService.getInstance()!!,
                        viewModel.getRecordingUseCase.invoke(),
                        end,
                        viewModel.preferences?.isUserAclPolling() ?: false, viewModel.avatarColorUseCase.getPosition() ?: ContextCompat.getColor(
                            MeetingService.getInstance()!!,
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
        }

        /**
         * One getMembers flow sets isHandRaised, runs the hand-raise use case and sets isSharing,
         * all from the same value.
         */
        private class CollectAudioStateCoroutine(private val viewModel: MeetingViewModel5) {
        suspend fun runSuspend(scope: CoroutineScope) {
        val meetingClient = MeetingClient.getInstanceOrCreate()
        meetingClient.getMembers().onSuccess { isAudioOnFlow ->
        isAudioOnFlow.collect { isOn ->
                viewModel.isHandRaised.value = isOn
                viewModel.handRaiseUseCase(isOn)
                viewModel.isSharing.value = isOn

        }
        }
        }
        }

        /**
         * Mirrors each getFavorites value into isRecordingState.
         */
        private class CollectVideoStateCoroutine(private val viewModel: MeetingViewModel5) {
        suspend fun runSuspend(scope: CoroutineScope) {
        val meetingClient = MeetingClient.getInstanceOrCreate()
        meetingClient.getFavorites().onSuccess { isVideoOnFlow ->
        isVideoOnFlow.collect { isOn ->
                viewModel.isRecordingState.value = isOn

        }
        }
        }
        }

        /**
         * Elvis binds tighter than &&, so isCameraOn is isHost && (the ACL flag, or false when
         * preferences are null); it is false whenever preferences are missing.
         */
        private class CollectHostStateCoroutine(private val viewModel: MeetingViewModel5) {
        suspend fun runSuspend(scope: CoroutineScope) {
        val meetingClient = MeetingClient.getInstanceOrCreate()
        meetingClient.getExpiryState().onSuccess { isHostFlow ->
        isHostFlow.collect { isHost ->
                viewModel.isCameraOn.value = isHost && viewModel.preferences?.isUserAclRaiseHand() ?: false

        }
        }
        }
        }

        /**
         * Each emitted value goes to batteryLevel, with null stored as 0.
         */
        private class CollectCountCoroutine(private val viewModel: MeetingViewModel5) {
        suspend fun runSuspend(scope: CoroutineScope) {
        val meetingClient = MeetingClient.getInstanceOrCreate()
        meetingClient.getConfig().onSuccess { countFlow ->
        countFlow.collect { count ->
                viewModel.batteryLevel.value = count ?: 0

        }
        }
        }
        }
        /**
         * Sets isAudioOn locally; the client learns of it only through updateAudioState.
         */
        private class UpdateFlagCoroutine(private val viewModel: MeetingViewModel5) {
        suspend fun runSuspend(value: Boolean) {
        viewModel.isAudioOn.value = value
        }
       }
