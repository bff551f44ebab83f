/*
 * Runs a peer connection that carries only data channels, built from stored TURN settings or from
 * a single ICE server string. connect() builds the connection, creates an offer, sends the offer
 * SDP together with the first locally gathered ICE candidate to the listener, and starts a 10 s
 * TURN rotation timer. connectWithServer() is a probe: it only reports through stateCallback
 * whether a server-reflexive candidate appeared. ICE disconnect or failure starts a reconnect loop
 * that, while the websocket reports connected, tears the connection down and asks the listener for
 * a new attempt. Incoming channel text is parsed into video, speaker or generic listener
 * callbacks. setTurnConfig must be called before connect().
 */
package app.call.connection

import app.media.BundlePolicy
import app.media.DataChannelObserver
import app.media.DataChannelState
import app.media.DataChannelWrapper
import app.media.IceCandidateWrapper
import app.media.IceConnectionState
import app.media.IceGatheringState
import app.media.OfferOptions
import app.media.OtherState
import app.media.PeerConnectionConfig
import app.media.PeerConnectionObserver
import app.media.PeerConnectionWrapper
import app.media.RtpReceiverWrapper
import app.media.SdpObserver
import app.media.SdpSemantics
import app.media.SdpType
import app.media.SessionDescriptionWrapper
import app.media.SignalingState
import app.media.TrackEventWrapper
import app.meeting.RTCPMeeting
import app.protocol.Login
import app.protocol.Message
import app.remote.RTCPLog
import app.remote.RTCPLog.AdditionalInfo2
import app.remote.RTCPLog.AdditionalInfo3
import app.remote.RTCPLog.Status
import app.remote.SessionLogger
import telviren.api.json
import com.zoho.rtcplatform.telviren.domain.RTCPTelviRenException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import rtcp.logging.RtcpLog

/**
 * webSocketConnected is checked on every reconnect round, and only a true result causes teardown
 * and a new attempt, so null counts as not connected.
 */
internal class DataChannelConnection(private val coroutineScope: CoroutineScope, private var webSocketConnected: () -> Boolean?) {

    private var listener: DataChannelConnectionListener? = null
    private var peerConnection: PeerConnectionWrapper? = null
    /**
     * Stays null until the first local candidate, which goes to the listener instead of this list.
     * Later candidates are appended here, and every teardown resets it to null so the next first
     * candidate is sent with a fresh offer again.
     */
    private var remoteCandidates: MutableList<IceCandidateWrapper>? = null
    /**
     * Holds the SDP of the local offer from negotiateSession. If it is still null when the first
     * candidate arrives, that candidate is neither forwarded nor stored.
     */
    private var remoteId2: String? = null
    private var sendChannel: DataChannelWrapper? = null
    private var receiveChannel: DataChannelWrapper? = null
    /**
     * True from reconnect() until ICE reaches Connected; it is passed to the listener and written
     * into log keys.
     */
    private var reconnecting = false
    private var reconnectJob: Job? = null
    private var connected = false
    /**
     * Set when rotation moves to the next TURN server and cleared by finishSetup. The listener
     * receives it with the first candidate.
     */
    private var turnFailed = false
    /**
     * Each of these three views runs one task at a time, so candidate handling, the reconnect loop
     * and TURN rotation are each serialized within their own stream.
     */
    private val processCandidateDispatcher = Dispatchers.IO.limitedParallelism(1)
    private val reconnectDispatcher = Dispatchers.IO.limitedParallelism(1)
    private val turnDispatcher = Dispatchers.IO.limitedParallelism(1)
    private var connectionState = RTCPLog.Action.UNDEFINED
    private var turnUsername: String? = null
    private var turnCredential: String? = null
    private var turnUrls: List<List<String>>? = null
    /**
     * Index into turnUrls that picks the server group in use. It wraps to 0 and is never reset by
     * setTurnConfig.
     */
    private var turnIndex = 0
    private var turnRotationJob: Job? = null
    /**
     * True while a freshly built TURN connection is still waiting for a srflx or relay candidate;
     * finishSetup clears it.
     */
    private var isPeerConnectionActive = false
    /**
     * Once true, connect() takes the initPeerConnection path and no longer starts rotation.
     */
    private var peerConnectionReady = false
    /**
     * True only for a connectWithServer probe, where candidates are checked for srflx and never
     * forwarded.
     */
    private var serverMode = false
    /**
     * Only one message is held. A second send before the channel opens replaces the first.
     */
    private var pendingData: Message? = null
    private var srflxReceived = false
    private var srflxJob: Job? = null
    private var stateCallback: (Boolean) -> Unit = NoOpBooleanConsumer()

    private fun createReceiveDataChannel() {
        receiveChannel = peerConnection?.createDataChannel("receiveChannel", 1)
        receiveChannel?.registerObserver(object : DataChannelObserver {
            override fun onMessage(data: Message) {
                RtcpLog.debug(message = "DataChannelConnection createReceiveDataChannel data $data")
                coroutineScope.launch(Dispatchers.IO) {
                    val text = data.text
                    if (text?.isNotEmpty() == true) {
                        val result = Json.parseToJsonElement(text)
                        if (result.jsonObject.containsKey("video")) {
                            // The "video" value is a JSON string that holds encoded JSON, so it is
                            // decoded twice: {"video":"{\"w\":\"640\"}"} becomes the string
                            // {"w":"640"} and then the map w→640.
                            val genericMap =
                                json.decodeFromString<Map<String, String>>(json.decodeFromString<String>(result.jsonObject["video"].toString()))
                            // Timestamps are optional and are passed as null when the key is
                            // absent.
                            val substituteTimeStamps = if (result.jsonObject.containsKey("rtptimestamp")) {
                                json.decodeFromString<Map<String, Long>>(json.decodeFromString<String>(result.jsonObject["rtptimestamp"].toString()))
                            } else {
                                null
                            }
                            // A missing author becomes "" and a missing code becomes -1, and the
                            // same defaults apply in every branch.
                            listener?.onVideoReceived(data.author ?: "", data.code ?: -1, genericMap, substituteTimeStamps)
                        } else if (result.jsonObject.containsKey("speakers")) {
                            val speakers =
                                json.decodeFromString<Array<String>>(json.decodeFromString<String>(result.jsonObject["speakers"].toString()))
                            listener?.onSpeakersReceived(data.author ?: "", data.code ?: -1, speakers.toList())
                        } else {
                            // Any other object is handed over as its raw map of JSON elements.
                            listener?.onMessageReceived(data.author ?: "", data.code ?: -1, result.jsonObject.toMap())
                        }
                    }
                }
            }

            override fun onOpen() {}
        })
    }

    private fun createSendDataChannel() {
        sendChannel = peerConnection?.createDataChannel("sendChannel", 1)
        sendChannel?.registerObserver(object : DataChannelObserver {
            override fun onOpen() {
                RtcpLog.debug(message = "DataChannelConnection open $pendingData")
                // Flushes the held message when the channel opens; it is kept if send does not
                // return true.
                pendingData?.let {
                    if (sendChannel?.send(it) == true) pendingData = null
                }
            }

            override fun onMessage(data: Message) {}
        })
    }

    private fun registerPeerObserver(webSocketConnected: () -> Boolean?) {
        peerConnection?.setObserver(object : PeerConnectionObserver {
            override fun onIceCandidate(iceCandidate: IceCandidateWrapper) {
                // Running on the single-thread candidate dispatcher means the check for the first
                // candidate and the list appends cannot interleave with each other.
                coroutineScope.launch(processCandidateDispatcher) { handleIceCandidate(iceCandidate) }
            }

            override fun onTrack(trackEvent: TrackEventWrapper) {}
            override fun onIceCandidatesRemoved(iceCandidates: List<IceCandidateWrapper>) {}

            override fun onIceGatheringChange(iceGatheringState: IceGatheringState) {}
            override fun onDataChannel(dataChannel: DataChannelWrapper) {}
            override fun onIceConnectionChange(iceConnectionState: IceConnectionState) {
                RtcpLog.debug(message = "DataChannelConnection onIceConnectionStateChange  $iceConnectionState")
                when (iceConnectionState) {
                    IceConnectionState.Connected -> {
                        RTCPMeeting.removeTurnServer()
                        notifyIceConnectionState(iceConnectionState)
                        // The listener receives the old reconnecting value before it is cleared,
                        // which lets it tell a reconnect from a first connect.
                        listener?.onConnectionStateChanged(reconnecting)
                        connected = true
                        reconnecting = false
                        reconnectJob?.cancel()
                        reconnectJob = null
                    }

                    IceConnectionState.Disconnected -> {
                        connected = false
                        // After 2 s, nothing is reported if ICE has come back to Connected in the
                        // meantime.
                        coroutineScope.launch(Dispatchers.IO) {
                            delay(2000)
                            if (!connected) {
                                notifyIceConnectionState(iceConnectionState)
                                listener?.onConnectionLost()
                                reconnect(webSocketConnected)
                            }
                        }
                    }

                    IceConnectionState.Closed -> notifyIceConnectionState(iceConnectionState)

                    IceConnectionState.Failed -> {
                        connected = false
                        // Unlike Disconnected, no recheck happens after the delay. Failure always
                        // reports a loss and starts reconnecting.
                        coroutineScope.launch(Dispatchers.IO) {
                            delay(2000)
                            notifyIceConnectionState(iceConnectionState)
                            listener?.onConnectionLost()
                            reconnect(webSocketConnected)
                        }
                    }

                    IceConnectionState.Checking -> {
                        notifyIceConnectionState(iceConnectionState)
                    }

                    else -> {}
                }
            }

            override fun onConnectionChange(peerConnectionState: OtherState) {
                notifyPeerConnectionState(peerConnectionState)
            }
            override fun onSignalingChange(signalingState: SignalingState) {}
            override fun onAddTrack(rtpReceiver: RtpReceiverWrapper) {}
            override fun onRenegotiationNeeded() {}
            override fun onStandardizedIceConnectionChange(iceConnectionState: IceConnectionState) {}
        })
    }

    private suspend fun handleIceCandidate(iceCandidate: IceCandidateWrapper) {
        if (serverMode) {
            // Only the first candidate decides whether a server-reflexive route exists
            if (!srflxReceived) {
                // Checked again for every candidate until one contains srflx. Each check reports
                // the current result, so the callback may fire with false several times before
                // true, and after that it stops.
                srflxReceived = iceCandidate.sdp.contains("srflx")
                // Cancelling the 3 s timeout stops it from reporting a second time once a
                // candidate has arrived.
                srflxJob?.cancel()
                stateCallback(srflxReceived)
            }
        } else {
            // The first candidate goes out together with the offer SDP. Only later ones are
            // collected.
            if (remoteCandidates == null) {
                remoteCandidates = mutableListOf()
                remoteId2?.let { listener?.onIceCandidate(it, iceCandidate, reconnecting, turnFailed) }
            } else {
                remoteCandidates?.add(iceCandidate)
            }
            sendStateUpdate(AdditionalInfo3.IceCandidate2())
            // A srflx or relay candidate on a pending TURN connection completes setup, which stops
            // the rotation timer from switching servers.
            if (isPeerConnectionActive && (iceCandidate.sdp.contains("srflx") || iceCandidate.sdp.contains("relay"))) {
                finishSetup()
            }
        }
        RTCPMeeting.removeTurnServer()
    }

    private fun sendStateUpdate(state: AdditionalInfo3) {
        coroutineScope.launch(Dispatchers.IO) {
            SessionLogger.logEvent(connectionState, Status.INTERMEDIATE, AdditionalInfo2.DataChannel2(), state)
        }
    }

    /**
     * Stats are passed as a lambda, so they are read from whatever peerConnection exists when the
     * logger calls it.
     */
    private fun notifyIceConnectionState(connectionState: IceConnectionState) {
        coroutineScope.launch(Dispatchers.IO) {
            SessionLogger.logConnectionStateSuspend(
                category = this@DataChannelConnection.connectionState,
                status = Status.INTERMEDIATE,
                additionalInfo2 = AdditionalInfo2.DataChannel2(),
                primaryKey = this@DataChannelConnection::class.simpleName,
                secondaryKey = "$connectionState isReconnect=$reconnecting",
                connectionState = connectionState
            ) { peerConnection?.getStats()?.statsMap }
        }
    }

    private fun notifyPeerConnectionState(connectionState: OtherState) {
        coroutineScope.launch(Dispatchers.IO) {
            SessionLogger.logOtherStateSuspend(
                category = this@DataChannelConnection.connectionState,
                status = Status.INTERMEDIATE,
                additionalInfo2 = AdditionalInfo2.DataChannel2(),
                primaryKey = this@DataChannelConnection::class.simpleName,
                secondaryKey = "$connectionState isReconnect=$reconnecting",
                connectionState = connectionState
            ) { peerConnection?.getStats()?.statsMap }
        }
    }

    private fun negotiateSession() {
        coroutineScope.launch(Dispatchers.IO) {
            // With no peer connection, nothing is negotiated or logged.
            val offer = peerConnection?.createOffer(OfferOptions()) ?: return@launch

            // Storing the SDP before setLocalDescription makes it available when candidate
            // gathering produces the first candidate.
            remoteId2 = offer.sdp
            peerConnection?.setLocalDescription(offer)
            sendStateUpdate(AdditionalInfo3.Offer())
        }
    }

    /**
     * Reuses an existing connection and only renegotiates. Building a new one needs the TURN
     * fields set, because the !! operators throw otherwise.
     */
    private fun initPeerConnection(subCategory: RTCPLog.Action) {
        connectionState = subCategory
        serverMode = false
        if (peerConnection == null) {
            val username = turnUsername!!
            val credential = turnCredential!!
            // Each entry of turnUrls is a group of URLs that together form one ICE server entry.
            val servers = turnUrls!![turnIndex]
            peerConnection = PeerConnectionWrapper(
                PeerConnectionConfig(
                    iceServers = listOf(Login(username, credential, servers)),
                    sdpSemantics = SdpSemantics.UNIFIED_PLAN,
                    bundlePolicy = BundlePolicy.MaxCompat
                )
            )
            createReceiveDataChannel()
            createSendDataChannel()
            registerPeerObserver(webSocketConnected)
        }
        negotiateSession()
    }
    private fun reconnect(webSocketConnected: () -> Boolean?) {
        remoteCandidates = null
        remoteId2 = null
        reconnecting = true
        SessionLogger.logEvent(RTCPLog.Action.RECONNECT, Status.INITIATED, AdditionalInfo2.DataChannel2())
        reconnectJob?.cancel()
        // Runs until cancelled, which happens on ICE Connected or on a disconnect with any action
        // other than RECONNECT.
        reconnectJob = coroutineScope.launch(reconnectDispatcher) {
            var retryDelay = 2000L
            while (isActive) {
                RTCPMeeting.removeTurnServer()
                if (webSocketConnected() == true) {
                    // Disconnecting with RECONNECT leaves this job running, since the call comes
                    // from inside it.
                    disconnect(RTCPLog.Action.RECONNECT)
                    listener?.onReconnectAttempt()
                }
                delay(retryDelay)
                // Waits grow by 2 s per round: 2 s, 4 s, 6 s and so on. Rounds where the websocket
                // is down only wait.
                retryDelay = retryDelay.plus(2000)
            }
        }
    }

    private fun finishSetup() {
        turnFailed = false
        isPeerConnectionActive = false
        peerConnectionReady = true
    }

    /**
     * Ten seconds after a fresh TURN connect, this either switches servers or falls back to
     * reconnecting.
     */
    private fun startTurnRotation() {
        turnRotationJob?.cancel()
        turnRotationJob = coroutineScope.launch(turnDispatcher) {
            delay(10000)
            // No usable candidate yet: retry with the next TURN server
            if (isPeerConnectionActive && !peerConnectionReady) {
                turnIndex++
                turnIndex = if (turnIndex == turnUrls!!.size) 0 else turnIndex
                turnFailed = true
                // peerConnectionReady is still false, so connect() rebuilds with the next server
                // and starts a new rotation timer.
                connect(connectionState)
            } else if (peerConnectionReady && !connected) {
                reconnect(webSocketConnected)
            }
        }
    }

    /**
     * Does nothing if a connection already exists. It creates no send channel and no offer, and
     * the 3 s timeout reports srflxReceived if no candidate arrives first.
     */
    fun connectWithServer(iceServer: String) {
        if (peerConnection == null) {
            connectionState = RTCPLog.Action.UNDEFINED
            serverMode = true
            srflxReceived = false
            peerConnection = PeerConnectionWrapper(iceServer)
            createReceiveDataChannel()
            registerPeerObserver(webSocketConnected)
            scheduleSrflxTimeout()
        }
    }

    fun connect(subCategory: RTCPLog.Action) {
        RTCPMeeting.removeTurnServer()
        // After a successful setup, reconnects renegotiate through initPeerConnection without any
        // rotation timer.
        if (peerConnectionReady) {
            initPeerConnection(subCategory)
        } else {
            // Missing TURN details throw before any state changes.
            val username = turnUsername ?: throw RTCPTelviRenException("Turn server details not available.")
            val credential = turnCredential ?: throw RTCPTelviRenException("Turn server details not available.")
            val urls = turnUrls ?: throw RTCPTelviRenException("Turn server details not available.")
            isPeerConnectionActive = true
            // Disconnecting with UNDEFINED also cancels the reconnect and rotation jobs.
            // connectionState is then overwritten with subCategory.
            disconnect(RTCPLog.Action.UNDEFINED)
            connectionState = subCategory
            val servers = urls[turnIndex]
            peerConnection = PeerConnectionWrapper(
                PeerConnectionConfig(
                    iceServers = listOf(Login(username, credential, servers)),
                    sdpSemantics = SdpSemantics.UNIFIED_PLAN,
                    bundlePolicy = BundlePolicy.MaxCompat
                )
            )
            createReceiveDataChannel()
            createSendDataChannel()
            registerPeerObserver(webSocketConnected)
            negotiateSession()
            startTurnRotation()
        }
    }

    fun disconnect(subCategory: RTCPLog.Action) {
        connectionState = subCategory
        // Only a RECONNECT teardown keeps the reconnect loop and rotation timer alive.
        if (subCategory != RTCPLog.Action.RECONNECT) {
            reconnectJob?.cancel()
            reconnectJob = null
            turnRotationJob?.cancel()
            turnRotationJob = null
        }
        sendChannel?.dispose()
        sendChannel = null
        receiveChannel?.dispose()
        receiveChannel = null
        peerConnection?.close()
        peerConnection = null
        remoteCandidates = null
        remoteId2 = null
        RTCPMeeting.removeTurnServer()
    }

    fun hasPeerConnection() = peerConnection != null
    fun addRemoteIceCandidates(iceCandidates: List<IceCandidateWrapper>) {
        // Candidates are dropped when no connection exists.
        iceCandidates.forEach { peerConnection?.addIceCandidate(it) }
    }

    fun getRemoteCandidates() = remoteCandidates
    /**
     * When the channel is not open, the message is held for onOpen and true is returned even
     * though nothing was sent yet. False comes only from an open channel whose send result is
     * false or null.
     */
    fun sendData(data: Message): Boolean {
        return (if (sendChannel?.getState() == DataChannelState.Open) {
            sendChannel?.send(data)
        } else {
            pendingData = data
            true
        }).also { RTCPMeeting.removeTurnServer() } ?: false
    }

    /**
     * Returns null without a connection. Failures are only logged by the observer and never reach
     * the caller.
     */
    suspend fun sendAnswer(sdp: String?): Unit? {
        return withContext(Dispatchers.IO) {
            peerConnection?.setRemoteDescription(
                object : SdpObserver {
                    override fun onCreateSuccess(description: SessionDescriptionWrapper) {
                        RtcpLog.debug(message = "DataChannelConnection setAnswerSDP onCreateSuccess $description")
                    }

                    override fun onSetSuccess() {
                        RtcpLog.debug(message = "DataChannelConnection setAnswerSDP onSetSuccess ")
                    }

                    override fun onCreateFailure(error: String?) {
                        RtcpLog.debug(message = "DataChannelConnection setAnswerSDP onCreateFailure $error")
                        RTCPMeeting.removeTurnServer()
                    }

                    override fun onSetFailure(error: String?) {
                        RtcpLog.debug(message = "DataChannelConnection setAnswerSDP onSetFailure $error")
                        RTCPMeeting.removeTurnServer()
                    }
                },
                SessionDescriptionWrapper(SdpType.Answer, sdp)
            )
        }
    }

    fun isReconnecting() = reconnecting
    fun setTurnConfig(username: String?, credential: String?, urls: List<List<String>>?) {
        turnUsername = username
        turnCredential = credential
        turnUrls = urls
    }

    fun getStateCallback() = stateCallback
    fun setStateCallback(stateCallback: (Boolean) -> Unit) {
        this.stateCallback = stateCallback
    }

    /**
     * After 3 s it reports the current srflxReceived, which is false unless a candidate has
     * already set it.
     */
    private fun scheduleSrflxTimeout() {
        srflxJob?.cancel()
        srflxJob = coroutineScope.launch(Dispatchers.IO) {
            delay(3_000)
            stateCallback(srflxReceived)
        }
    }

    fun setListener(listener: DataChannelConnectionListener?) {
        this.listener = listener
    }

    fun getConnectionState() = connectionState
    fun isConnected() = connected

    internal interface DataChannelConnectionListener {
        /**
         * offer is the local offer SDP from negotiateSession, and iceCandidate is the first
         * locally gathered candidate.
         */
        fun onIceCandidate(
            offer: String,
            iceCandidate: IceCandidateWrapper,
            isReconnect: Boolean,
            isTurn: Boolean
        )

        fun onVideoReceived(
            author: String,
            code: Int,
            videoParam: Map<String, String>?,
            substituteTimeStamps: Map<String, Long>?
        )

        fun onSpeakersReceived(author: String, code: Int, speakers: List<String>?)
        fun onMessageReceived(
            author: String,
            code: Int,
            message: Map<String, Any?>?
        )

        fun onReconnectAttempt()
        fun onConnectionStateChanged(isReconnect: Boolean)
        fun onConnectionLost()
    }
}
