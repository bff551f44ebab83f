/*
 * Holds the client-side state of one meeting session as a set of private MutableStateFlows, each
 * exposed read-only, plus plain mutable fields. The UI collects the flows and calls the setters,
 * most of which only assign a value. A few methods coordinate several values. Opening any dialog
 * or panel closes the others through resetDialogs. Toast and banner notifications clear themselves
 * after a delay on their own coroutine jobs. setExpiryAlerts stores the expiry base time that
 * setCountdown later subtracts from, and meetingController is mutated in place and then
 * republished through meetingState.
 */
package R8

import auth.ClientAccessTokenImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import app.meeting2.AlbumDetail
import meeting.AudioDevice
import app.meeting2.AudioRestrictedNotifierData
import app.meeting2.AudioStateNotifierData
import app.meeting2.ConnectionState
import app.meeting2.LayoutMode
import app.meeting2.MediaServerTest
import app.meeting2.MeetingDetails
import app.meeting2.MemberNotifierData
import app.meeting2.PlaybackPosition
import app.meeting2.PrimaryAdminAssignedNotifierData
import app.meeting2.RTCPMeetingsConfigurations
import app.meeting2.RecordingNotifierData
import app.meeting2.RequestStatus

class MeetingViewModel {

    /**
     * The controller is mutated in place by addPortRule and updateMeetingStatus. Only
     * updateMeetingStatus republishes it, so ports added by addPortRule reach meetingState
     * collectors on the next status update.
     */
    private val meetingController = MediaServerTest()
    var settings: JsonObject = JsonObject(emptyMap())

    /**
     * Seeded with the controller instance itself; later values come from meetingController.copy().
     */
    private val _meetingState =
        MutableStateFlow(meetingController)
    val meetingState = _meetingState.asStateFlow()

    private val _pendingJoin =
        MutableStateFlow<String?>(null)

    val pendingJoin = _pendingJoin.asStateFlow()

    private val _micEnabled =
        MutableStateFlow(false)

    val micEnabled = _micEnabled.asStateFlow()

    private val _cameraEnabled =
        MutableStateFlow(false)

    val cameraEnabled = _cameraEnabled.asStateFlow()

    private val _audioEnabled =
        MutableStateFlow(true)

    val audioEnabled = _audioEnabled.asStateFlow()

    private val _organizerName =
        MutableStateFlow<String?>(null)

    val organizerName = _organizerName.asStateFlow()

    private val _organizerEmail =
        MutableStateFlow<String?>(null)

    val organizerEmail = _organizerEmail.asStateFlow()

    private val _inviteCode =
        MutableStateFlow<String?>(null)

    val inviteCode = _inviteCode.asStateFlow()

    private val _startTime =
        MutableStateFlow<Long?>(null)

    // Exposed without asStateFlow(), the underlying flow itself
    val startTime: StateFlow<Long?> = _startTime

    private val _title =
        MutableStateFlow<String?>(null)

    val titleState = _title.asStateFlow()

    private val _isHost =
        MutableStateFlow(false)

    val hostState = _isHost.asStateFlow()

    private val _locked =
        MutableStateFlow(false)

    val locked = _locked.asStateFlow()

    private val _muted =
        MutableStateFlow(true)

    val muted = _muted.asStateFlow()

    /**
     * Starts at ALLOWED until updateMeetingDetails or setWaitingRoomStatus replaces it.
     */
    private val _waitingRoomStatus =
        MutableStateFlow(RequestStatus.ALLOWED)

    val waitingRoomStatus =
        _waitingRoomStatus.asStateFlow()

    private val _screenSharing =
        MutableStateFlow(false)

    val screenSharing =
        _screenSharing.asStateFlow()

    private val _maxParticipants =
        MutableStateFlow(8)

    val maxParticipants =
        _maxParticipants.asStateFlow()

    private val _pageSize =
        MutableStateFlow(1)

    val pageSize =
        _pageSize.asStateFlow()

    private val _shareUrl =
        MutableStateFlow<String?>(null)

    val shareUrl =
        _shareUrl.asStateFlow()

    private val _autoLock =
        MutableStateFlow(false)

    val autoLock = _autoLock.asStateFlow()

    private val _countdown = MutableStateFlow<PlaybackPosition?>(null)
    val countdown = _countdown.asStateFlow()

    private val _userIds = MutableStateFlow(listOf<String>())
    val userIds = _userIds.asStateFlow()

    /**
     * Stays at -1 until setExpiryAlerts stores a real expiry time. setCountdown subtracts from
     * this value, so it should be called only after setExpiryAlerts.
     */
    private var expiryBaseTime = -1L
    /**
     * Rebuilt on each setExpiryAlerts call as absolute times in milliseconds, in the same order as
     * the minute offsets given. This is a plain list, so changes to it emit nothing to observers.
     */
    val expiryAlertTimes = ArrayList<Long>()

    private val _layout = MutableStateFlow(LayoutMode.STAGE)
    val layout = _layout.asStateFlow()

    private val _raiseHandAllowed = MutableStateFlow(false)
    val raiseHandAllowed = _raiseHandAllowed.asStateFlow()

    /**
     * Holds (visible, name, title) in the order setWaitingRoomNotice writes them, and starts
     * hidden. recordingNotice below uses the same layout.
     */
    private val _waitingRoomNotice =
        MutableStateFlow<Triple<Boolean, String?, String?>>(
            Triple(
                false,
                "",
                ""
            )
        )
    val waitingRoomNotice =
        _waitingRoomNotice.asStateFlow()

    private val _recordingNotice =
        MutableStateFlow<Triple<Boolean, String?, String?>>(
            Triple(
                false,
                "",
                ""
            )
        )
    val recordingNotice =
        _recordingNotice.asStateFlow()

    private val _presenting = MutableStateFlow(false)
    val presenting = _presenting.asStateFlow()

    private val _panelOpen = MutableStateFlow(false)
    val panelOpen = _panelOpen.asStateFlow()

    private val _focusedParticipant = MutableStateFlow<AudioRestrictedNotifierData?>(null)
    val focusedParticipant = _focusedParticipant.asStateFlow()

    private val _selectedParticipant = MutableStateFlow<PrimaryAdminAssignedNotifierData?>(null)
    val selectedParticipant = _selectedParticipant.asStateFlow()

    private val _micDevice = MutableStateFlow<AlbumDetail?>(null)
    val micDevice = _micDevice.asStateFlow()

    private val _cameraDevice = MutableStateFlow<AudioStateNotifierData?>(null)
    val cameraDevice = _cameraDevice.asStateFlow()

    private val _speakerDevice = MutableStateFlow<RecordingNotifierData?>(null)
    val speakerDevice = _speakerDevice.asStateFlow()

    private val _audioDevice = MutableStateFlow<AudioDevice?>(null)
    val audioDevice = _audioDevice.asStateFlow()

    private val _toastNotification =
        MutableStateFlow<MemberNotifierData?>(null)
    val toastNotificationState =
        _toastNotification.asStateFlow()

    private val _bannerNotification =
        MutableStateFlow<MemberNotifierData?>(null)
    val bannerNotificationState =
        _bannerNotification.asStateFlow()

    private val _handRaised = MutableStateFlow(false)
    val handRaised = _handRaised.asStateFlow()

    private val _micMuted = MutableStateFlow(false)
    val micMuted = _micMuted.asStateFlow()

    private val _cameraMuted = MutableStateFlow(false)
    val cameraMuted = _cameraMuted.asStateFlow()

    private val _speakerMuted = MutableStateFlow(false)
    val speakerMuted = _speakerMuted.asStateFlow()

    private val _noiseSuppressed = MutableStateFlow(false)
    val noiseSuppressed = _noiseSuppressed.asStateFlow()

    private val _backgroundBlur = MutableStateFlow(false)
    val backgroundBlur = _backgroundBlur.asStateFlow()

    private val _virtualBg = MutableStateFlow(false)
    val virtualBg = _virtualBg.asStateFlow()

    private val _screenShareAllowed = MutableStateFlow(false)
    val screenShareAllowed = _screenShareAllowed.asStateFlow()

    /**
     * These maps and the fields below are plain properties, not flows, so writing to them notifies
     * no collector.
     */
    val participantsMap = HashMap<String, JsonObject>()
    val raisedHandsMap =
        HashMap<String, Any?>()
    val metadataMap = HashMap<String, Any?>()
    val timeoutMillis = 35000L
    var meetingId: String? = null
    var userName: String? = null
    var userId: String? = null

    /**
     * Recomputed on every read from the current participant; when participant is null, the call
     * receives a null userId.
     */
    val participantName: String
        get() = ClientAccessTokenImpl.getAccessToken(
            participant?.userId
        )

    var isConnected = false
    /** The session signals over the WMS long poll (WmsSessionManager), not the stream connection. */
    var isRtcSession = false
    var dataChannelFailed = false
    var participant: RTCPMeetingsConfigurations? = null
    var participants: Map<Any?, Any?> = hashMapOf()
    var contacts: Map<Any?, Any?> = hashMapOf()
    var pollJob: Job? = null
    var retryCount: Int? = null
    var shareLink: String? = null

    // From the client-token reply: the WMS domain and sub domain, the spotlight limit
    // (maxActiveSpeakerCount) and the IP versions sent when connecting.
    var wmsDomain: String? = null
    var wmsSubDomain: String? = null
    var spotlightLimit: Int? = null
    var ipVersions: List<String> = emptyList()

    private val _spotLight = MutableStateFlow(false)
    val spotLightFlow: StateFlow<Boolean> = _spotLight.asStateFlow()
    /**
     * There are separate jobs for the toast and the banner, so cancelling one timer never touches
     * the other notification.
     */
    private var notifyJob: Job? = null
    private var linkJob: Job? = null

    /**
     * Its SupervisorJob keeps a failure in one notification coroutine from cancelling the other
     * children launched here.
     */
    private val ioScope =
        CoroutineScope(
            SupervisorJob() + Dispatchers.Default
        )

    // Dispatcher that runs at most one task at a time
    val scope: CoroutineDispatcher =
        Dispatchers.Default.limitedParallelism(1)

    val ringAllKey = "RING_ALL_KEY"
    val retryStartKey = "RETRY_START_KEY"

    val retryOfferAudioKey = "RETRY_OFFER_AUDIO_KEY"
    val retryOfferVideoKey = "RETRY_OFFER_VIDEO_KEY"
    var meetingStatus: ConnectionState = ConnectionState.NONE

    // Opening one dialog or panel closes all the others
    private fun resetDialogs(boolean: Boolean) {
        // With false nothing is cleared, so clearing one dialog leaves the others as they are.
        // speakerDevice is not among the values reset here.
        if (boolean) {
            _selectedParticipant.value = null
            _focusedParticipant.value = null
            _panelOpen.value = false
            _cameraDevice.value = null
            _micDevice.value = null
        }
    }


    fun setCountdown(leftTime: Long, position: Long) {
        // The second value is the remaining distance to the stored expiry. For example,
        // expiryBaseTime 1_000_000 and position 400_000 give 600_000. If setExpiryAlerts has not
        // run yet, the base is -1 and the result is negative.
        _countdown.value =
            PlaybackPosition(
                leftTime,
                expiryBaseTime - (position)
            )
    }

    fun clearCountdown() {
        _countdown.value = null
    }

    fun setUserIds(userIds: List<String>) {
        _userIds.value = userIds
    }

    fun setHandRaised(handRaised: Boolean) {
        _handRaised.value = handRaised
    }

    fun setCameraMuted(cameraMuted: Boolean) {
        _cameraMuted.value = cameraMuted
    }

    fun setNoiseSuppressed(noiseSuppressed: Boolean) {
        _noiseSuppressed.value = noiseSuppressed
    }

    fun setWaitingRoomNotice(
        visible: Boolean,
        name: String?,
        title: String?
    ) {
        _waitingRoomNotice.value =
            Triple(
                visible,
                name,
                title
            )
    }

    fun setRecordingNotice(
        visible: Boolean,
        name: String?,
        title: String?
    ) {
        _recordingNotice.value =
            Triple(
                visible,
                name,
                title
            )
    }

    fun setCameraEnabled(boolean: Boolean) {
        _cameraEnabled.value = boolean
    }

    fun setPresenting(boolean: Boolean) {
        _presenting.value = boolean
    }


    fun setScreenSharing(boolean: Boolean) {
        _screenSharing.value = boolean
    }


    // Shows the notification for 4 seconds, replacing any one still shown
    fun showToastNotification(
        title: String?,
        message: String?
    ) {
        // Cancelling first stops the earlier job's delayed clear from wiping the new toast partway
        // through its 4 seconds.
        notifyJob?.cancel()
        notifyJob = ioScope.launch(Dispatchers.Default) {
            // When either argument is null, nothing new is shown; the call still cancels the
            // earlier job.
            if (title != null && message != null) {
                _toastNotification.value =
                    MemberNotifierData(
                        title,
                        message
                    )
                delay(4000)
                _toastNotification.value = null
            }
        }
    }

    fun showBannerNotification(
        title: String?,
        message: String?
    ) {
        // Mirrors showToastNotification, but uses linkJob and the banner flow.
        linkJob?.cancel()
        linkJob = ioScope.launch(Dispatchers.Default) {
            if (title != null && message != null) {
                _bannerNotification.value =
                    MemberNotifierData(
                        title,
                        message
                    )
                delay(4000)
                _bannerNotification.value = null
            }
        }

    }

    fun setPendingJoin(value: String?) {
        _pendingJoin.value = value
    }

    // Uses the first and the second-to-last ':'-separated parts of the address
    fun addPortRule(
        portName: String,
        ip: String,
        status: Boolean
    ) {
        val values =
            ip.split(":")

        meetingController.addPort(
            portName,
            values.first(),
            values.get(values.size - 2),
            if (status)
                MediaServerTest.MediaServerPort.PortStatus.ALLOWED
            else
                MediaServerTest.MediaServerPort.PortStatus.BLOCKED
        )
    }

    fun updateMeetingStatus(status: MediaServerTest.TestStatus) {
        meetingController.setTestStatus(status)
        // A StateFlow emits only when the new value differs by equals from the current one.
        // Reassigning the same mutated controller would therefore not reach collectors, which is
        // why the result of copy() is published instead.
        _meetingState.value =
            meetingController.copy()
    }

    fun updateMeetingDetails(
        meetingDetails: MeetingDetails
    ) {
        meetingId =
            meetingDetails.confId

        // Each null field in meetingDetails leaves the matching flow at its previous value rather
        // than clearing it. meetingId, by contrast, is always overwritten, even with null.
        meetingDetails.startTime?.let {
            _startTime.value = it.toLong()
        }

        meetingDetails.host?.id?.let {
            _organizerName.value = it
        }

        meetingDetails.host?.name?.let {
            _organizerEmail.value = it
        }

        meetingDetails.title?.let {
            _title.value = it
        }

        // Reads the participant field, so participant must already be set for a host to be seen.
        // With no participant, this yields false.
        _isHost.value =
            participant?.isHost() == true

        // ALLOWED only when both flags are true. Any other pair, such as enabled with skip false
        // or the waiting room disabled, gives YET_TO_REQUEST.
        _waitingRoomStatus.value =
            if (meetingDetails.isWaitingRoomEnabled && meetingDetails.isSkipWaitingRoom) {
                RequestStatus.ALLOWED
            } else {
                RequestStatus.YET_TO_REQUEST
            }
    }

    // Alert times are given in minutes before the expiry time
    fun setExpiryAlerts(
        expiryTime: Long,
        expiryAlertBannerList: List<Number>
    ) {
        expiryBaseTime =
            expiryTime

        // Clearing first means repeated calls replace the alert list instead of appending
        // duplicate times.
        expiryAlertTimes.clear()

        expiryAlertBannerList.forEach {
            // Each minute offset is truncated by toLong before scaling. For example, expiryTime
            // 10_000_000 with offsets [5, 1] gives 9_700_000 and 9_940_000, and an offset of 2.5
            // counts as 2 minutes.
            expiryAlertTimes +=
                expiryBaseTime - (it.toLong() * 60_000)
        }
    }

    fun setAutoLock(boolean: Boolean) {
        _autoLock.value = boolean
    }

    fun setMeetingLayout(
        meetingLayout: LayoutMode
    ) {
        _layout.value = meetingLayout
    }

    fun setTitle(title: String) {
        _title.value = title
    }

    fun setRaiseHandAllowed(boolean: Boolean) {
        _raiseHandAllowed.value = boolean
    }

    fun setMicEnabled(boolean: Boolean) {
        _micEnabled.value = boolean
    }


    fun setOrganizerName(name: String?) {
        _organizerName.value = name
    }

    fun setOrganizerEmail(email: String?) {
        _organizerEmail.value = email
    }

    fun setSpeakerDevice(
        speaker: RecordingNotifierData?
    ) {
        // Setting the speaker device does not go through resetDialogs, so it leaves the other
        // dialogs open.
        _speakerDevice.value = speaker
    }

    fun setHost(boolean: Boolean) {
        _isHost.value = boolean
    }

    fun setAudioDevice(device: AudioDevice?) {
        _audioDevice.value = device
    }

    fun setBackgroundBlur(boolean: Boolean) {
        _backgroundBlur.value = boolean
    }


    fun setInviteCode(inviteCode: String?) {
        _inviteCode.value = inviteCode
    }

    fun setVirtualBg(boolean: Boolean) {
        _virtualBg.value = boolean
    }

    fun setSelectedParticipant(
        user: PrimaryAdminAssignedNotifierData?
    ) {
        // The reset must run before the assignment; in the other order, the reset would clear the
        // value just set. Passing null clears only this selection.
        resetDialogs(
            user != null
        )
        _selectedParticipant.value = user
    }

    fun setCameraDevice(
        participant: AudioStateNotifierData?
    ) {
        resetDialogs(
            participant != null
        )
        _cameraDevice.value =
            participant
    }

    fun setFocusedParticipant(
        participant: AudioRestrictedNotifierData?
    ) {
        resetDialogs(
            participant != null
        )
        _focusedParticipant.value =
            participant
    }

    fun setPanelOpen(boolean: Boolean) {
        // Opening the panel closes every other dialog first. Closing it with false changes only
        // panelOpen.
        resetDialogs(boolean)
        _panelOpen.value = boolean
    }

    fun setAudioEnabled(boolean: Boolean) {
        _audioEnabled.value = boolean
    }

    fun setMicDevice(
        album: AlbumDetail?
    ) {
        resetDialogs(
            album != null
        )
        _micDevice.value = album
    }

    fun setMuted(boolean: Boolean) {
        _muted.value = boolean
    }

    fun setLocked(boolean: Boolean) {
        _locked.value = boolean
    }

    /**
     * Overrides any start time taken from updateMeetingDetails; the two writes share one flow, and
     * the last one wins.
     */
    fun setStartTime(time: Long) {
        _startTime.value = time
    }

    fun setScreenShareAllowed(boolean: Boolean) {
        _screenShareAllowed.value = boolean
    }

    fun setMicMuted(boolean: Boolean) {
        _micMuted.value = boolean
    }

    fun setSpeakerMuted(boolean: Boolean) {
        _speakerMuted.value = boolean
    }

    /**
     * Replaces the status derived in updateMeetingDetails, for example after a waiting-room
     * request changes state.
     */
    fun setWaitingRoomStatus(
        waitingRoomStatus: RequestStatus
    ) {
        _waitingRoomStatus.value =
            waitingRoomStatus
    }
}
