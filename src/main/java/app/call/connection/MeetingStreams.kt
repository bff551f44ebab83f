/*
 * Manages a meeting's media connections. It builds the screen-share and video downstreams,
 * connects the camera, screen-share and audio upstreams, and turns their callbacks into
 * MeetingMediaData events posted to a StreamEventSink or a callbackFlow. The downstreams,
 * upstreams, data channel, the audioConnected and videoConnected flags, and the audioOnly,
 * meetingLayout and listener hooks are shared mutable fields. Each connection callback reads them
 * to decide whether the whole meeting is connected before it logs completion and calls listener.
 * attachStatsCollector must run before a downstream starts, because each downstream takes the
 * stats collector and socket check when it is built. Logging goes through sendStateUpdate, and the
 * data channel also carries the grid layout messages built in updateGridLayout.
 */
package app.call.connection

import app.media.IceCandidateWrapper
import app.meeting.PermissionChecker
import app.meeting2.LayoutMode
import app.remote.RTCPLog
import app.remote.SessionLogger
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import rtcp.logging.RtcpLog
import app.protocol.CaptureSpec
import app.protocol.Message
import com.zoho.rtcplatform.telviren.domain.RTCPTelviRenException
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.withContext
import telviren.api.ClientResult
import telviren.api.toClientResult

/**
 * Holds all state on one instance; coroutineScope runs the logging, track muting and probe work,
 * and is also handed to every DownStreamConnection built here.
 */
class MeetingStreams(
    internal val coroutineScope: CoroutineScope,
    private val getTimeMillis: () -> Long,
) {

    /**
     * Builds a new screen-share DownStreamConnection, replacing screenShareStream, and connects it
     * with the remote sdp and ICE candidates; every callback posts a MeetingMediaData with the
     * matching MediaOperation to eventSink.
     */
    fun startAudioDownStreamConnection(
        eventSink: StreamEventSink,
        sdp: String, iceCandidates: IceCandidateWrapper,
        action: RTCPLog.Action
    ) {
        screenShareStream = DownStreamConnection(coroutineScope, MediaType2.SCREEN_SHARE, statsCollector, webSocketConnected)
        screenShareStream?.connect(sdp, iceCandidates, object : DownStreamConnection.Listener {
            override fun onConnectionFailed() {
                eventSink.post(MeetingMediaData(MediaOperation.FAILED))
            }

            override fun onReconnectStateChanged(isReconnection: Boolean) {
                eventSink.post(MeetingMediaData(MediaOperation.CONNECTED, reconnection = isReconnection))
                // This is true only when the audio upstream holds nothing back (microphone denied,
                // no audio upstream, or it is connected) and the audio downstream has media. After
                // that, either audioOnly must hold with the data channel up, or the camera side
                // must be clear with both video downstream media and the data channel up. E.g.
                // microphone denied, audioStream connected, audioOnly false, camera denied,
                // videoStream connected and data channel connected gives true; the screen share
                // itself is not checked.
                val isStreamConnected = if (PermissionChecker.isRecordAudioDenied() || !isAudioConnectionOpen() || audioConnection?.isConnected() == true) {
                    if (audioStream?.isMediaConnected() == true) {
                        if (audioOnly()) {
                            dataChannel?.isConnected() == true
                        } else if (PermissionChecker.isCameraDenied() || !isVideoConnectionOpen() || videoConnection?.isConnected() == true) {
                            videoStream?.isMediaConnected() == true && dataChannel?.isConnected() == true
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                } else {
                    false
                }
                // A reconnection is always logged as a completed RECONNECT tagged
                // ScreenShareDownstream, whether or not the rest of the meeting is connected.
                if (isReconnection) {
                    sendStateUpdate(
                        RTCPLog.Action.RECONNECT,
                        RTCPLog.Status.COMPLETED,
                        RTCPLog.AdditionalInfo2.ScreenShareDownstream(),
                        true
                    )
                } else {
                    // A first connection is logged under the caller's action only once everything
                    // is connected, and never when that action is SCREEN_SHARE.
                    if (isStreamConnected && action != RTCPLog.Action.SCREEN_SHARE) {
                        sendStateUpdate(action, RTCPLog.Status.COMPLETED, notify = true)
                    }
                }
                // Marks video as connected and fires listener only in grid layout or once audio
                // has connected; a null meetingLayout counts as not grid.
                if (isStreamConnected) {
                    videoConnected = true
                    if (meetingLayout() == LayoutMode.GRID||audioConnected) {
                        listener()
                    }
                }
            }

            override fun onReconnecting() {
                eventSink.post(
                    MeetingMediaData(MediaOperation.RECONNECTION)
                )
            }

            // A started remote screen share is reported as REMOTE_VIDEO with its stream id.
            override fun onScreenShareStarted(screenShareStreamId: String) {
                eventSink.post(MeetingMediaData(MediaOperation.REMOTE_VIDEO, streamId = screenShareStreamId))
            }

            override fun onRemoteIceCandidate(
                sdp: String,
                iceCandidate: IceCandidateWrapper,
                isFromReconnection: Boolean,
                isRenegotiation: Boolean
            ) {

                // The remote answer sdp and candidates go out as ANSWER, together with the
                // reconnection and renegotiation flags.
                eventSink.post(MeetingMediaData(MediaOperation.ANSWER, sdp, reconnection = isFromReconnection, isRenegotiation = isRenegotiation, iceCandidate = iceCandidate))
            }
        })
    }

    /**
     * Connects the existing camera upstream; if videoConnection is null nothing happens and no
     * event is ever posted.
     */
    fun startVideoUpStreamConnection(
        eventSink: StreamEventSink,
        action: RTCPLog.Action
    ) {
        videoConnection?.connect(object : UpStreamConnection.ConnectionListener {
            override fun onFailed() {
                RtcpLog.debug(message = "startVideoUpStreamConnection: onFailed called")

                eventSink.post(MeetingMediaData(MediaOperation.FAILED))
            }

            override fun onConnected2(isReconnection: Boolean) {
                RtcpLog.debug(message = "startVideoUpStreamConnection: onConnected called")
                eventSink.post(MeetingMediaData(MediaOperation.CONNECTED, reconnection = isReconnection))
                // Here readiness means the audio upstream is clear, the audio downstream has
                // media, and either audioOnly holds or the video downstream has media. The data
                // channel must also be up, and the screen-share downstream must either have no
                // peer connection or have media. E.g. a null screenShareStream makes
                // hasPeerConnection() null, so != true holds and that last step is true.
                val isStreamConnected = if (PermissionChecker.isRecordAudioDenied() || !isAudioConnectionOpen() || audioConnection?.isConnected() == true) {
                    if (audioStream?.isMediaConnected() == true) {
                        if (audioOnly()||videoStream?.isMediaConnected() == true) {
                            if (dataChannel?.isConnected() == true) {
                                screenShareStream?.hasPeerConnection()!=true || screenShareStream?.isMediaConnected() == true
                            } else {
                                false
                            }
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                } else {
                    false
                }
                if (isReconnection) {
                    sendStateUpdate(
                        RTCPLog.Action.RECONNECT,
                        RTCPLog.Status.COMPLETED,
                        RTCPLog.AdditionalInfo2.VideoUpstream(),
                        true
                    )
                } else {
                    // Unlike the downstreams, an ENABLE_VIDEO action is logged as completed even
                    // when the rest of the meeting is not connected yet.
                    if (action == RTCPLog.Action.ENABLE_VIDEO || isStreamConnected) {
                        sendStateUpdate(action, RTCPLog.Status.COMPLETED, notify = true)
                    }
                }
                if (isStreamConnected) {
                    videoConnected = true
                    if (meetingLayout() == LayoutMode.GRID || audioConnected) {
                        listener() // Notify listeners of an established connection.
                    }
                }
            }

            override fun onMediaReady(
                sdp: String,
                iceCandidate: IceCandidateWrapper,
                isFromReconnection: Boolean,
                isRenegotiation: Boolean
            ) {
                RtcpLog.debug(message = "startVideoUpStreamConnection: onOfferCreated called")
                // The local offer is posted as OFFER for the signalling side to send.
                eventSink.post(MeetingMediaData(MediaOperation.OFFER, sdp, reconnection = isFromReconnection, isRenegotiation = isRenegotiation, iceCandidate = iceCandidate))
            }
        })
    }

    /**
     * Initiates the screen share streaming connection. This method sets up a listener
     * to handle various events during the connection lifecycle.
     *
     * @param eventSink A [StreamEventSink] for posting connection events.
     * @param action The [RTCPLog.Action] triggering this connection.
     */
    fun startScreenShareUpStreamConnection(
        eventSink: StreamEventSink,
        action: RTCPLog.Action
    ) {
        // Define the connection listener for screen share stream events
        screenShareConnection?.connect(object : UpStreamConnection.ConnectionListener {
            /**
             * Called when the connection fails.
             */
            override fun onFailed() {
                RtcpLog.debug(message = "startScreenShareUpStreamConnection: onFailed called")
                eventSink.post(MeetingMediaData(MediaOperation.FAILED))
            }

            /**
             * Called when the connection is successfully established.
             */
            override fun onConnected2(isReconnection: Boolean) {
                RtcpLog.debug(message = "startScreenShareUpStreamConnection: onConnected called")
                eventSink.post(MeetingMediaData(MediaOperation.CONNECTED, reconnection = isReconnection))
                // The screen-share upstream logs on every connection without checking the other
                // streams. On reconnection it logs RECONNECT with ScreenShareUpstream; otherwise
                // it logs the caller's action with no extra info. It never touches videoConnected
                // or listener.
                sendStateUpdate(
                    if (isReconnection) RTCPLog.Action.RECONNECT
                    else action,
                    RTCPLog.Status.COMPLETED,
                    if (isReconnection) RTCPLog.AdditionalInfo2.ScreenShareUpstream() else null,
                    true
                )
            }

            /**
             * Called when the media offer is successfully created and ready to be sent.
             */
            override fun onMediaReady(
                sdp: String,
                iceCandidate: IceCandidateWrapper,
                isFromReconnection: Boolean,
                isRenegotiation: Boolean
            ) {
                RtcpLog.debug(message = "startScreenShareUpStreamConnection: onOfferCreated called")
                eventSink.post(MeetingMediaData(MediaOperation.OFFER, sdp, reconnection = isFromReconnection, isRenegotiation = isRenegotiation, iceCandidate = iceCandidate))
            }
        })
    }


    /**
     * Starts the video downstream connection. This method establishes a connection
     * for receiving video streams and handles various events through a [DownStreamConnection.Listener].
     *
     * @param action The RTCPLog.Action representing the specific action to be logged.
     * @param sdp The Session Description Protocol string for the connection.
     * @param iceCandidates The [IceCandidateWrapper] used for establishing the connection.
     * @param eventSink The [StreamEventSink] responsible for posting events.
     */
    fun startVideoDownStreamConnection(
        eventSink: StreamEventSink,
        sdp: String, iceCandidates: IceCandidateWrapper,
        action: RTCPLog.Action
    ) {
        // Replaces any previous video downstream with a fresh one built from the current
        // statsCollector and webSocketConnected.
        videoStream =
            DownStreamConnection(coroutineScope, MediaType2.VIDEO, statsCollector, webSocketConnected)
        videoStream?.connect(sdp, iceCandidates, object : DownStreamConnection.Listener {
            override fun onConnectionFailed() {
                RtcpLog.debug(message = "startVideoDownStreamConnection: onFailed called")
                eventSink.post(
                    MeetingMediaData(MediaOperation.FAILED)
                )
            }

            override fun onReconnectStateChanged(isReconnection: Boolean) {
                RtcpLog.debug(message = "startVideoDownStreamConnection: onConnected called")
                eventSink.post(
                    MeetingMediaData(
                        MediaOperation.CONNECTED,
                        reconnection = isReconnection
                    )
                )
                // This is the strictest of the three checks. It needs the audio upstream clear and
                // the video upstream clear (audioOnly, camera denied, no video upstream, or
                // connected), plus audio downstream media and the data channel up. The
                // screen-share downstream must also have media if it has a peer connection. E.g.
                // when screenShareStream holds a peer connection whose media is down, the result
                // is false and a first connection is not logged.
                val isStreamConnected =
                    if ((PermissionChecker.isRecordAudioDenied() || !isAudioConnectionOpen()) || audioConnection?.isConnected() == true) {
                        if ((audioOnly() || PermissionChecker.isCameraDenied() || !isVideoConnectionOpen()) || videoConnection?.isConnected() == true) {
                            if (audioStream?.isMediaConnected() == true) {
                                if (dataChannel?.isConnected() == true) {
                                    if (screenShareStream?.hasPeerConnection() == true) {
                                        screenShareStream?.isMediaConnected() == true
                                    } else {
                                        true
                                    }
                                } else {
                                    false
                                }
                            } else {
                                false
                            }
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                if (isReconnection) {
                    sendStateUpdate(
                        RTCPLog.Action.RECONNECT,
                        RTCPLog.Status.COMPLETED,
                        RTCPLog.AdditionalInfo2.VideoDownstream(),
                        true
                    )
                } else {
                    if (isStreamConnected) {
                        sendStateUpdate(action, RTCPLog.Status.COMPLETED, notify = true)
                    }
                }
                if (isStreamConnected) {
                    videoConnected = true
                    if (meetingLayout() == LayoutMode.GRID||audioConnected) {
                        listener() // Notify listeners of an established connection.
                    }
                }
            }

            override fun onReconnecting() {
                RtcpLog.debug(message = "startVideoDownStreamConnection: onReconnection called")
                eventSink.post(
                    MeetingMediaData(MediaOperation.RECONNECTION)
                )
            }

            override fun onRemoteIceCandidate(
                sdp: String,
                iceCandidate: IceCandidateWrapper,
                isFromReconnection: Boolean,
                isRenegotiation: Boolean
            ) {
                RtcpLog.debug(message = "startVideoDownStreamConnection: onAnswerCreated called")
                eventSink.post(
                    MeetingMediaData(
                        MediaOperation.ANSWER,
                        sdp,
                        reconnection = isFromReconnection,
                        isRenegotiation = isRenegotiation,
                        iceCandidate = iceCandidate
                    )
                )
            }
        })
    }

    /**
     * Returns at once; the log call runs later in a coroutine on coroutineScope, so the event may
     * not be written yet when this returns. A null action is logged as UNDEFINED, and notify is
     * passed on as isFirst.
     */
    fun sendStateUpdate(
        action: RTCPLog.Action?,
        status: RTCPLog.Status,
        additionalInfo: RTCPLog.AdditionalInfo2? = null,
        notify: Boolean
    ) {
        coroutineScope.launch {
            SessionLogger.logEvent(
                action ?: RTCPLog.Action.UNDEFINED,
                status,
                additionalInfo,
                isFirst = notify
            )
        }
    }

    /**
     * Opens one probe DataChannelConnection per server. Once every server has reported its state,
     * it calls onComplete with a JSON object keyed by server name, each entry holding "ip" and
     * "isWhiteListed".
     */
    fun checkServers(layoutBlock: () -> LayoutMode,
                     onComplete: (Any) -> Unit) {

        // Each entry is probed in parallel through its own data channel connection, so the report
        // order follows the map, not the answer order. The system property rtcp.probe.address, when
        // set, takes the place of every fixed address (a run or test points it at this machine).
        val ipAddressStatus = mapOf("server-a.example" to "203.0.113.10", "server-b.example" to "203.0.113.20")
            .mapValues { System.getProperty("rtcp.probe.address") ?: it.value }
        coroutineScope.launch {
            // Kept so all probe connections can be disconnected together after the report.
            val connections = mutableListOf<DataChannelConnection>()
            val statusList = hashMapOf<String, Map<String, Any>>()
            ipAddressStatus.forEach { entry ->
                val connection = DataChannelConnection(
                    coroutineScope = coroutineScope, webSocketConnected = FalseProvider
                )
                connection.connectWithServer(entry.value)
                // Example with two servers: the first callback makes statusList size 1 and nothing
                // is sent; the second makes it 2, equal to the map size, so the report is built. A
                // repeated callback for the same server overwrites its entry without growing the
                // count.
                connection.setStateCallback { isConnected ->
                    statusList[entry.key] = mapOf("ip" to entry.value, "isWhiteListed" to isConnected)
                    // Report once every server has answered, then close all probe connections
                    if (ipAddressStatus.size == statusList.size) {
                        val servers = buildJsonObject {
                            statusList.forEach { status ->
                                putJsonObject(status.key) {
                                    status.value.forEach { a ->
                                        if (a.value is Boolean) {
                                            put(
                                                a.key,
                                                a.value as Boolean
                                            )
                                        } else {
                                            put(a.key, a.value.toString())
                                        }
                                    }
                                }
                            }
                        }
                        onComplete(servers)
                        // After the report, every probe connection collected so far is closed.
                        connections.forEach { it.disconnect(subCategory = RTCPLog.Action.UNDEFINED) }
                    }
                }
                connections.add(connection)
            }
        }
    }

    /**
     * Mutes or unmutes the camera upstream's tracks in a coroutine. toggled is called right after
     * the launch, so it may run before the tracks have changed. The tracks are left alone when
     * videoConnection is null.
     */
    fun enableVideo(enabled: Boolean,
                    toggled: () -> Unit) {
        coroutineScope.launch {
            if (enabled) {
                videoConnection?.unmuteTracks()
            } else {
                videoConnection?.muteTracks()
            }
        }
        toggled()
    }

    /**
     * Mutes or unmutes the received audio tracks of the audio downstream (audioStream), not the
     * microphone upstream.
     */
    fun enableConnections(enabled: Boolean) {
        coroutineScope.launch {
            if (enabled) {
                audioStream?.unmuteAudioTracks()
            } else {
                audioStream?.muteAudioTracks()
            }
        }
    }

    /**
     * Mutes or unmutes the screen-share upstream's tracks (screenShareConnection) in a coroutine;
     * toggled runs without waiting for it.
     */
    fun toggleScreenShareDownStream(enabled: Boolean,
                                    toggled: () -> Unit) {
        coroutineScope.launch {
            if (enabled) {
                screenShareConnection?.unmuteTracks()
            } else {
                screenShareConnection?.muteTracks()
            }
        }
        toggled()
    }

    /**
     * These objects stand for fixed function values: a layout that is always STAGE, a callback
     * that does nothing, and a check that always answers false (used as the probe connections'
     * socket check in checkServers).
     */
    object StageModeProvider : () -> LayoutMode {
        override fun invoke(): LayoutMode = LayoutMode.STAGE
    }

    object NoOpAction : () -> Unit {
        override fun invoke() {

        }
    }

    object FalseProvider : () -> Boolean {
        override fun invoke(): Boolean {
            return false
        }
    }


    /**
     * These are the downstreams receiving audio, video and screen share; the start methods replace
     * videoStream and screenShareStream, and the readiness checks read all three.
     */
    internal var audioStream: DownStreamConnection? = null

    internal var videoStream: DownStreamConnection? = null

    internal var screenShareStream: DownStreamConnection? = null

    /**
     * Used by updateGridLayout and fetchDrafts; the readiness checks require it to be connected.
     */
    internal var dataChannel: DataChannelConnection? = null


    private var turnUserName: String? = null

    private var turnCredential: String? = null

    private var turnUrlList: List<String>? = null


    /**
     * Hooks set from outside. audioOnly lets the readiness checks skip video, meetingLayout
     * decides whether listener fires before audio has connected, and listener is called once the
     * streams are connected (createVideoTrack replaces it).
     */
    internal var audioOnly: () -> Boolean = { false }

    internal var meetingLayout: () -> LayoutMode? = { LayoutMode.STAGE }

    internal var listener: () -> Unit = {}


    internal var audioStreamIds: Map<String, String>? = null

    internal var videoStreamIds: Map<String, String>? = null

    /**
     * Exposed as gridMemberIds; updateGridLayout fails with RTCPTelviRenException while it is
     * null.
     */
    private var dataChannelStreamIds: Map<String, String>? = null


    /**
     * audioConnected gates listener outside grid layout; videoConnected is set true by each
     * video-side callback once the meeting is connected, and nothing here resets it.
     */
    internal var audioConnected = false

    internal var videoConnected = false


    /**
     * These are the audio, camera and screen-share upstreams; releaseTracks drops all three.
     */
    internal var audioConnection: UpStreamConnection? = null

    internal var videoConnection: UpStreamConnection? = null

    private var screenShareConnection: UpStreamConnection? = null


    private var statsCollector: PeerStatsCollector? = null

    /**
     * Answers false until attachStatsCollector replaces it.
     */
    private var webSocketConnected: () -> Boolean? = { false }

    /**
     * The stats collector the downstream connections report to, and whether the signalling
     * socket is up (a connection restarts after a failure only while it is).
     */
    internal fun attachStatsCollector(statsCollector: PeerStatsCollector?, webSocketConnected: () -> Boolean?) {
        // Each downstream captures both values when it is constructed, so call this before the
        // start methods; connections built earlier keep the old values.
        this.statsCollector = statsCollector
        this.webSocketConnected = webSocketConnected
    }

    /**
     * Whether an audio upstream has been set up (with no microphone upstream, audio does not hold
     * the meeting's readiness back).
     */
    fun isAudioConnectionOpen() = audioConnection?.hasPeerConnection() == true

    /**
     * Same test for the camera upstream, letting the readiness checks ignore video when no camera
     * upstream exists.
     */
    fun isVideoConnectionOpen() = videoConnection?.hasPeerConnection() == true

    /**
     * A message id: 12 random bytes in URL-safe Base64.
     */
    @OptIn(ExperimentalEncodingApi::class)
    private fun generateRandomId(): String = Base64.UrlSafe.encode(Random.nextBytes(12))

    // --- DataChannel / Grid layout ---

    fun updateGridLayout(
        conferenceId: String,
        userId: String,
        pageNumber: Int,
        mediaServerIp: String,
        userIds: List<String>,
        userIdStreamId: Map<String, String>,
    ): ClientResult<Pair<Boolean?, Map<String, String>>> {
        // Builds pageDetail by mapping each user in userIds to a stream's value and sends it as
        // one data channel message. It returns the send result with positionMap (stream id to user
        // id); any thrown error becomes a failed ClientResult.
        return runCatching {
            val streamIds = dataChannelStreamIds
                ?: throw RTCPTelviRenException("Data channel connection not created! Please make sure isMeetingConnectionEstablished returns true")

            val positionMap = HashMap<String, String>()
            val contents = buildJsonObject {
                val unusedStreams = LinkedHashMap<String, String>()

                // Free streams are those no user is assigned to yet, kept in the iteration order
                // of streamIds.
                for ((streamId, peerId) in streamIds) {
                    if (!userIdStreamId.containsValue(streamId)) {
                        unusedStreams[streamId] = peerId
                    }
                }

                // Users without an assigned stream take the remaining free streams in order
                var idx = 0
                // Example: streamIds {s1→p1, s2→p2, s3→p3}, userIdStreamId {u1→s2}, userIds [u1,
                // u2]. The free streams are s1 and s3. u1 gets p2 and positionMap[s2]=u1; u2 takes
                // s1, gets p1 and positionMap[s1]=u2.
                for (peerId in userIds) {
                    if (userIdStreamId.containsKey(peerId)) {
                        // If the assigned stream id is missing from streamIds, the value put is
                        // null and is written as JSON null.
                        put(peerId, streamIds[userIdStreamId[peerId]])
                        positionMap[userIdStreamId[peerId]!!] = peerId
                    } else {
                        // With more unassigned users than free streams, elementAt throws and the
                        // whole call returns a failure without sending anything.
                        val fill = unusedStreams.entries.elementAt(idx)
                        put(peerId, fill.value)
                        positionMap[fill.key] = peerId
                        idx++
                    }
                }
            }

            val connection = dataChannel
                ?: throw RTCPTelviRenException("Data channel connection not created! Please make sure initMeetingSession returns onSuccess and isMeetingConnectionEstablished returns true")

            // The title id is fresh for each call; the layout goes as a JSON string in data,
            // addressed to conferenceId.
            val message = Message().apply {
                this.code = 5503
                this.kind = 1
                this.title = generateRandomId()
                this.text = ""
                this.data = buildJsonObject {
                    put("userId", userId)
                    put("mediaip", mediaServerIp)
                    put("opr", "updategridlayout")
                    put("pageno", pageNumber)
                    put("pageDetail", contents)
                }.toString()
                this.author = userId
                this.channel = conferenceId
            }
            // sendData's result is passed through as the Boolean? of the pair.
            Pair<Boolean?, Map<String, String>>(connection.sendData(message), positionMap)
        }.toClientResult()
    }


    /**
     * Applies the remote ICE candidates of the downstream matching the media type; other types and
     * absent connections are ignored.
     */
    fun updateConnectionMode(connectionMode: MediaType2) {
        when (connectionMode) {
            MediaType2.AUDIO -> audioStream?.applyRemoteIceCandidates()
            MediaType2.VIDEO -> videoStream?.applyRemoteIceCandidates()
            MediaType2.SCREEN_SHARE -> screenShareStream?.applyRemoteIceCandidates()
            else -> {}
        }
    }


    /**
     * With no screen-share upstream this succeeds without doing anything; the explicit Unit type
     * keeps the nullable call result out of the ClientResult.
     */
    fun setScreenShareCaptureSpec(videoCaptureSpec: CaptureSpec): ClientResult<Unit> {
        return runCatching<Unit> {
            screenShareConnection?.updateCaptureSpec(videoCaptureSpec)
        }.toClientResult()
    }


    fun prepareDataChannelConnection(
        offerSdp: String?,
        remoteIceCandidates: List<String>?,
    ): Nothing = throw UnsupportedOperationException()



    // -- The local media and the flows of the media connections, as the meeting client
    // (MeetingClientImpl and its split-out parts in app/meeting) uses them --

    /** Whether the microphone and the camera are sent; the meeting client turns them on and off. */
    var isAudioEnabled = true
        private set

    var isVideoEnabled = true
        private set

    private var frontCamera = true

    private var screenSharing = false

    /**
     * Holds the latest timestamp per stream id; a repeated id overwrites the earlier one.
     */
    private val streamTimestamps = HashMap<String, Long>()

    /** The stream id this client's screen share is published under. */
    val screenShareId: String by lazy { generateRandomId() }

    /** The local camera video, once the meeting client created its track. */
    var meetingVideo: MeetingVideo? = null
        private set

    /** The stage's stream ids (stream id to user id), as the data channel's video messages set them. */
    val stageMemberIds: Map<String, String>?
        get() = videoStreamIds

    /** The grid's stream ids (stream id to user id). */
    val gridMemberIds: Map<String, String>?
        get() = dataChannelStreamIds

    /**
     * Records the flag first, then mutes or unmutes the microphone upstream directly on the
     * caller's thread, unlike the camera path.
     */
    fun setAudioPublished(enabled: Boolean) {
        isAudioEnabled = enabled
        if (enabled) audioConnection?.unmuteTracks() else audioConnection?.muteTracks()
    }

    /**
     * The camera path goes through enableVideo, so its tracks change later in a coroutine.
     */
    fun setVideoPublished(enabled: Boolean) {
        isVideoEnabled = enabled
        enableVideo(enabled) {}
    }

    /**
     * Both the flag and a connected audio upstream are needed; a muted but connected microphone
     * counts as not published.
     */
    fun isAudioPublished(): Boolean = isAudioEnabled && audioConnection?.isConnected() == true

    /**
     * True once a camera upstream is set, even before it connects; releaseTracks makes it false.
     */
    fun hasLocalVideo(): Boolean = videoConnection != null

    fun stopAudio() = setAudioPublished(false)

    fun stopVideo() = setVideoPublished(false)

    /**
     * Wraps setVideoPublished so that any thrown error comes back as a failed ClientResult.
     */
    fun setCameraEnabled(enabled: Boolean): ClientResult<Unit> = runCatching { setVideoPublished(enabled) }.toClientResult()

    /**
     * Records the camera choice; switchCamera reads it and returns its opposite without changing
     * it.
     */
    fun setFrontCamera(front: Boolean) {
        frontCamera = front
    }

    /** Which camera faces the user after a switch: true for the front one. */
    fun switchCamera(): ClientResult<Boolean?> = runCatching<Boolean?> { !frontCamera }.toClientResult()

    /**
     * The local camera video the meeting client shows: the camera upstream's track at the given
     * capture size, with onChanged called when the track changes.
     */
    fun createVideoTrack(spec: CaptureSpec, onChanged: () -> Unit): ClientResult<MeetingVideo?> = runCatching {
        // Applies the capture size to the camera upstream and makes onChanged the listener that
        // the readiness checks call; the returned video is whatever meetingVideo holds, which may
        // be null.
        videoConnection?.updateCaptureSpec(spec)
        listener = onChanged
        meetingVideo
    }.toClientResult()

    /**
     * The trailing Unit makes the block's type Unit whether or not videoConnection is null.
     */
    fun updateVideoCapture(videoCaptureSpec: CaptureSpec): ClientResult<Unit> =
        runCatching { videoConnection?.updateCaptureSpec(videoCaptureSpec); Unit }.toClientResult()

    fun startScreenCapture(spec: CaptureSpec): ClientResult<Unit> = setScreenShareCaptureSpec(spec)

    /**
     * Only records the flag; no connection is touched.
     */
    fun setScreenSharing(sharing: Boolean): ClientResult<Unit> = runCatching { screenSharing = sharing }.toClientResult()

    /** Reports the local video turned on or off (the screen share stopping turns it off). */
    fun notifyVideoStateChanged(enabled: Boolean): ClientResult<Unit> =
        runCatching { toggleScreenShareDownStream(enabled) {} }.toClientResult()

    /** Logs the action as completed for the media it concerns. */
    fun updateStreamState(action: RTCPLog.Action) {
        // Logged with notify set to true and no extra info.
        sendStateUpdate(action, RTCPLog.Status.COMPLETED, null, true)
    }

    /**
     * Always stops the camera; the screen share is only muted, with its connection kept, and only
     * when stopScreenShare is true.
     */
    fun stopCapture(stopScreenShare: Boolean) {
        stopVideo()
        if (stopScreenShare) {
            screenSharing = false
            screenShareConnection?.muteTracks()
        }
    }

    /**
     * Drops the references without closing the upstreams; hasLocalVideo and isAudioConnectionOpen
     * then report false.
     */
    fun releaseTracks() {
        audioConnection = null
        videoConnection = null
        screenShareConnection = null
        meetingVideo = null
    }

    /** Closes every media connection and drops the local tracks. */
    fun release() {
        // The downstreams and data channel are closed first, and their fields keep the closed
        // objects; releaseTracks then clears only the upstream fields.
        audioStream?.close(RTCPLog.Action.UNDEFINED)
        videoStream?.close(RTCPLog.Action.UNDEFINED)
        screenShareStream?.close(RTCPLog.Action.UNDEFINED)
        dataChannel?.disconnect(RTCPLog.Action.UNDEFINED)
        releaseTracks()
    }

    fun setStreamTimestamp(streamId: String, timestamp: Long) {
        streamTimestamps[streamId] = timestamp
    }

    /** The remote video a down stream received under the given stream id. */
    fun getVideoStreamInfo(streamId: String): MeetingVideo? =
        videoStream?.getVideoTrack(streamId)?.let { MeetingVideo(it.track.track as org.webrtc.VideoTrack, it.videoMonitor()) }

    /** The local video (the user's own tile). */
    fun fetchDevices(): MeetingVideo? = meetingVideo

    /** The events of the audio upstream (its offer, connection and failure), as a flow. */
    fun setSurveyEnabled(action: RTCPLog.Action, enabled: Boolean): ClientResult<Flow<MeetingMediaData>> = runCatching {
        // callbackFlow is cold, so nothing below runs until the flow is collected. runCatching
        // only covers building the flow, so errors inside reach the collector, not this
        // ClientResult.
        callbackFlow {
            setAudioPublished(enabled)
            // AudioUpStreamListener gets the flow's producer scope to post events and this
            // instance to read state; with no audio upstream the flow stays open with no events.
            audioConnection?.connect(AudioUpStreamListener(this, this@MeetingStreams, action))
            // Keeps the flow open until the collector cancels; nothing is undone on close here.
            awaitClose()
        }
    }.toClientResult()

    /** The events of the data channel (its offer, the video and audio messages, connection), as a flow. */
    fun fetchDrafts(action: RTCPLog.Action): ClientResult<Flow<MeetingMediaData>> = runCatching {
        callbackFlow {
            // The listener is set before connect so no early event is missed, and it is cleared
            // when the collector stops.
            dataChannel?.setListener(DataChannelListener(this, this@MeetingStreams, action))
            dataChannel?.connect(action)
            awaitClose { dataChannel?.setListener(null) }
        }
    }.toClientResult()

    /** The events of the camera upstream, as a flow; restart builds the connection again. */
    fun startVideoUpStream(action: RTCPLog.Action, restart: Boolean): ClientResult<Flow<MeetingMediaData>> = runCatching {
        callbackFlow {
            // Rebuilds the camera connection only on restart or when it has no peer connection;
            // otherwise the flow stays open and this call posts nothing to it.
            if (restart || videoConnection?.hasPeerConnection() != true) {
                // StreamEventSink wraps the producer scope, so the listener's events go to this
                // flow.
                startVideoUpStreamConnection(StreamEventSink(this), action)
            }
            awaitClose()
        }
    }.toClientResult()
}
