/*
 * Runs one receive-only peer connection for a single media kind (audio, video or screen share): it
 * builds the connection from TURN details, answers the media server's offer, collects the remote
 * tracks and restarts the connection when ICE drops. Callers first call setTurnServers, then
 * connect, which runs setOffer, stores the remote candidate and applies the offer in the
 * background; when the offer is set, onSetSuccess creates the answer and stores it in answerSdp.
 * The first local ICE candidate then goes to the listener together with that answer, and later
 * candidates are buffered in pendingIceCandidates. A 10-second watchdog moves to the next TURN
 * server until a server-reflexive or relay candidate appears. ICE Failed or Disconnected starts a
 * back-off loop that closes the connection and reports onReconnecting while the signalling socket
 * is up. State is shared by the peer-connection observer callbacks and several single-threaded IO
 * dispatchers.
 */
package app.call.connection

import app.audio2.AudioRoute
import app.audio2.TelviRen
import app.fetch.MeetingClient
import app.media.AudioTrackHolder
import app.media.BundlePolicy
import app.media.DataChannelWrapper
import app.media.IceCandidateWrapper
import app.media.IceConnectionState
import app.media.IceGatheringState
import app.media.OfferOptions
import app.media.PeerConnectionObserver
import app.media.OtherState
import app.media.PeerConnectionWrapper
import app.media.PeerConnectionConfig
import app.media.RtpReceiverWrapper
import app.media.SdpObserver
import app.media.SdpSemantics
import app.media.SdpType
import app.media.SessionDescriptionWrapper
import app.media.SignalingState
import app.media.TrackEventWrapper
import app.media.VideoTrackHolder as VideoTrackWrapper
import app.protocol.Login
import app.protocol.VideoStreamMonitor
import app.remote.RTCPLog.Action
import app.remote.RTCPLog.AdditionalInfo2
import app.remote.RTCPLog.AdditionalInfo3
import app.remote.RTCPLog.Status
import app.remote.SessionLogger
import com.zoho.rtcplatform.telviren.domain.RTCPTelviRenException
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import rtcp.logging.RtcpLog

class DownStreamConnection internal constructor(
    private val coroutineScope: CoroutineScope,
    private val mediaConnectionMode: MediaType2,
    private val connectionListener: PeerStatsCollector?,
    private var webSocketConnected: () -> Boolean?
) {
    /**
     * Set by scheduleRetry when it moves to another TURN server and cleared by resetFlags. It is
     * passed to the listener with the first candidate, and while it is true (and not reconnecting)
     * setOffer keeps the sub-category that close reset to UNDEFINED.
     */
    private var turnSwitched = false
    /**
     * Index into turnUrls that picks the server for the next connection; it wraps around, so with
     * three URL lists it goes 0, 1, 2, 0.
     */
    private var serverIndex = 0
    private var peerConnection: PeerConnectionWrapper? = null
    /**
     * Null means no local candidate has been seen since the last close or reconnect. The first
     * candidate creates an empty list instead of being stored, and only later candidates are
     * appended.
     */
    private var pendingIceCandidates: MutableList<IceCandidateWrapper>? = null
    /**
     * Remote candidates from the server, replaced as a whole by addRemoteIceCandidates and not
     * cleared after applyRemoteIceCandidates uses them.
     */
    private var candidateList: MutableList<IceCandidateWrapper>? = null
    /**
     * Answer SDP of the current connection, cleared by close and startReconnect. While it is null,
     * the first local candidate is not sent.
     */
    private var answerSdp: String? = null
    /**
     * True from startReconnect until ICE reports Connected; it is reported to the listener and
     * included in the state logs.
     */
    private var reconnect = false
    private var retryJob: Job? = null
    private var mediaConnected = false
    /**
     * Extra wait before the next reconnect close, set to 5000 ms by setRetryDelayForLong and used
     * only once, since the loop resets it to 0 after using it.
     */
    private var retryDelay = 0L
    private var listener: Listener? = null
    private var turnUsername: String? = null
    private var turnCredential: String? = null
    private var turnUrls: List<List<String>>? = null
    private var turnCheckJob: Job? = null
    /**
     * True while a freshly built connection is still waiting for a server-reflexive or relay
     * candidate; scheduleRetry and onIceCandidate both read it.
     */
    private var connecting = false
    /**
     * Becomes true once a usable candidate proves the TURN server works, and nothing in this class
     * sets it back to false. From then on setOffer reuses the existing connection.
     */
    private var initialized = false
    /**
     * Each limitedParallelism(1) dispatcher runs its own kind of work one task at a time. For
     * example, two candidates cannot both see pendingIceCandidates as null, but work on different
     * dispatchers can still overlap.
     */
    private val iceCandidateDispatcher = Dispatchers.IO.limitedParallelism(1)
    private val trackDispatcher = Dispatchers.IO.limitedParallelism(1)
    private val reconnectDispatcher = Dispatchers.IO.limitedParallelism(1)
    /**
     * Video holders keyed by stream id. For screen share it holds at most one entry, because each
     * new track clears the map.
     */
    private val meetingVideos = HashMap<String, VideoTrackHolder>()
    /**
     * A copy-on-write list, so mute and unmute can iterate over it from caller threads while
     * onTrack adds tracks on trackDispatcher.
     */
    private val audioTracks = CopyOnWriteArrayList<AudioTrackHolder>()
    /**
     * Action tag put on every log event; setOffer, createPeerConnection, close and startReconnect
     * change it.
     */
    private var currentSubCategory: Action = Action.UNDEFINED
    private val turnCheckDispatcher = Dispatchers.IO.limitedParallelism(1)

    /**
     * Fire-and-forget log of one setup step, tagged with the current sub-category and the
     * downstream kind of this connection.
     */
    private fun logConnectionStep(step: AdditionalInfo3) {
        coroutineScope.launch(Dispatchers.IO) {
            SessionLogger.logEvent(
                currentSubCategory,
                Status.INTERMEDIATE,
                when (mediaConnectionMode) {
                    MediaType2.AUDIO -> AdditionalInfo2.AudioDownstream()
                    MediaType2.VIDEO -> AdditionalInfo2.VideoDownstream()
                    MediaType2.SCREEN_SHARE -> AdditionalInfo2.ScreenShareDownstream()
                },
                step
            )
        }
    }

    /**
     * The stats lambda reads peerConnection only when the logger calls it, so if the connection
     * was closed in between it yields null.
     */
    private fun logIceConnectionState(iceConnectionState: IceConnectionState) {
        coroutineScope.launch(Dispatchers.IO) {
            SessionLogger.logConnectionStateSuspend(
                currentSubCategory,
                Status.INTERMEDIATE,
                when (mediaConnectionMode) {
                    MediaType2.AUDIO -> AdditionalInfo2.AudioDownstream()
                    MediaType2.VIDEO -> AdditionalInfo2.VideoDownstream()
                    MediaType2.SCREEN_SHARE -> AdditionalInfo2.ScreenShareDownstream()
                },
                this@DownStreamConnection::class.simpleName,
                "$iceConnectionState mediaConnectionMode=$mediaConnectionMode, isReconnect=$reconnect",
                iceConnectionState
            ) {
                peerConnection?.getStats()?.statsMap
            }
        }
    }

    /**
     * Same as logIceConnectionState but for the overall peer-connection state.
     */
    private fun logPeerConnectionState(peerConnectionState: OtherState) {
        coroutineScope.launch(Dispatchers.IO) {
            SessionLogger.logOtherStateSuspend(
                currentSubCategory,
                Status.INTERMEDIATE,
                when (mediaConnectionMode) {
                    MediaType2.AUDIO -> AdditionalInfo2.AudioDownstream()
                    MediaType2.VIDEO -> AdditionalInfo2.VideoDownstream()
                    MediaType2.SCREEN_SHARE -> AdditionalInfo2.ScreenShareDownstream()
                },
                this@DownStreamConnection::class.simpleName,
                "$peerConnectionState mediaConnectionMode=$mediaConnectionMode, isReconnect=$reconnect",
                peerConnectionState
            ) {
                peerConnection?.getStats()?.statsMap
            }
        }
    }

    /**
     * Throws RTCPTelviRenException when TURN details were never set. Until a
     * server-reflexive or relay candidate has arrived, every call builds a fresh connection.
     */
    fun setOffer(subCategory: Action) {
        MeetingClient.handler()
        // Once initialized, createPeerConnection builds a connection only if none exists, and no
        // TURN watchdog is started.
        if (initialized) {
            /****TURN server already verified, reuse the existing peer connection if there is one****/
            createPeerConnection(subCategory)
        } else {
            /****Connection has not yet established, establishing new P2P Connection****/
            if (turnUsername == null || turnCredential == null || turnUrls == null) {
                throw RTCPTelviRenException("Turn server details not available.")
            }
            // connecting is set before close and the rebuild, so the new connection's candidates
            // can clear it through resetFlags.
            connecting = true
            close(Action.UNDEFINED)

            // close just set the tag to UNDEFINED. A connection rebuilt after a TURN switch that
            // is not a reconnect keeps UNDEFINED, while a first attempt or a reconnect takes the
            // caller's subCategory.
            if (reconnect || !turnSwitched) {
                currentSubCategory = subCategory
            }

            // Only one ICE server is given per connection, taken from turnUrls at serverIndex; the
            // other entries are tried only when scheduleRetry advances the index.
            val rtcConfig = PeerConnectionConfig(
                bundlePolicy = BundlePolicy.MaxCompat,
                iceServers = listOf(
                    Login(turnUsername!!, turnCredential!!, turnUrls!![serverIndex])
                ),
                sdpSemantics = SdpSemantics.UNIFIED_PLAN
            )
            peerConnection = PeerConnectionWrapper(rtcConfig)
            observePeerConnection(webSocketConnected)
            // Starts the 10-second check that switches TURN server or starts a reconnect if this
            // connection does not progress.
            scheduleRetry()
        }
    }

    /**
     * Builds the same config as setOffer but does not close anything or start the watchdog. The
     * non-null assertions throw if the TURN details were never set.
     */
    private fun createPeerConnection(subCategory: Action) {
        currentSubCategory = subCategory
        if (peerConnection == null) {
            val rtcConfig = PeerConnectionConfig(
                bundlePolicy = BundlePolicy.MaxCompat,
                iceServers = listOf(
                    Login(turnUsername!!, turnCredential!!, turnUrls!![serverIndex])
                ),
                sdpSemantics = SdpSemantics.UNIFIED_PLAN
            )
            peerConnection = PeerConnectionWrapper(rtcConfig)
            observePeerConnection(webSocketConnected)
        }
    }

    /**
     * Observer callbacks arrive on engine threads; any work that touches shared state is moved
     * onto this class's dispatchers.
     */
    private fun observePeerConnection(webSocketConnected: () -> Boolean?) {
        peerConnection?.setObserver(object : PeerConnectionObserver {
            override fun onIceCandidate(iceCandidate: IceCandidateWrapper) {
                coroutineScope.launch(iceCandidateDispatcher) {
                    // Example: candidate A arrives with answerSdp set, so it is sent with the
                    // answer and an empty list is created; candidates B and C are then buffered.
                    // If answerSdp is still null, A is neither sent nor stored.
                    if (pendingIceCandidates == null) {
                        pendingIceCandidates = ArrayList()
                        answerSdp?.let { sdp ->
                            listener?.onRemoteIceCandidate(sdp, iceCandidate, reconnect, turnSwitched)
                        }
                    } else {
                        pendingIceCandidates?.add(iceCandidate)
                    }
                    logConnectionStep(AdditionalInfo3.IceCandidate2())
                    // A server-reflexive or relay candidate shows that the TURN server is reachable
                    if (connecting && (iceCandidate.sdp.contains("srflx") || iceCandidate.sdp.contains("relay"))) {
                        // Marks the connection usable and clears connecting, so the pending
                        // watchdog takes neither of its branches.
                        resetFlags()
                    }
                    MeetingClient.handler()
                }
            }

            override fun onTrack(trackEvent: TrackEventWrapper) {
                // Expects the event to carry at least one stream, because streams[0] is read here
                // and in both branches below.
                RtcpLog.debug(
                    message = "DownStreamConnection observers onTrack mediaConnectionMode = $mediaConnectionMode " +
                        trackEvent.streams[0].id
                )
                // Audio tracks are kept only by an AUDIO connection; VIDEO and SCREEN_SHARE go to
                // the else branch.
                if (mediaConnectionMode != MediaType2.VIDEO && mediaConnectionMode != MediaType2.SCREEN_SHARE) {
                    if (mediaConnectionMode == MediaType2.AUDIO) {
                        coroutineScope.launch(trackDispatcher) {
                            trackEvent.streams[0].id
                            // Only audio tracks are kept. They start muted when no audio route is
                            // set (AudioRoute.None).
                            val audioTrack = trackEvent.transceiver.receiver.track as? AudioTrackHolder
                            // A null route value counts as not None, so the track is enabled; it
                            // starts disabled only when the route is exactly AudioRoute.None.
                            audioTrack?.setEnabled(
                                TelviRen.getOrCreate().audioSource.valueOrNull !is AudioRoute.None
                            )
                            if (audioTrack != null) {
                                audioTracks.add(audioTrack)
                                MeetingClient.handler()
                            }
                            RtcpLog.debug(
                                message = "DownStreamConnection observers onTrack audioTracks $audioTracks audioTrack $audioTrack"
                            )
                        }
                    }
                } else {
                    // Video and screen-share tracks each get their own monitor sink and are stored
                    // by stream id.
                    coroutineScope.launch(trackDispatcher) {
                        val streamId = trackEvent.streams[0].id
                        val videoMonitor = VideoStreamMonitor(
                            streamId,
                            mediaConnectionMode == MediaType2.SCREEN_SHARE
                        )
                        // Example: screen share S1 is stored and S2 arrives; S1's monitor is
                        // stopped, the map is emptied and only S2 stays.
                        if (mediaConnectionMode == MediaType2.SCREEN_SHARE) {
                            // Only one screen share is shown at a time, drop the previous ones
                            listener?.onScreenShareStarted(streamId)
                            for (video in meetingVideos.values) {
                                video.videoMonitor().stopMonitoring()
                            }
                            meetingVideos.clear()
                        } else if (meetingVideos.containsKey(streamId)) {
                            meetingVideos[streamId]?.videoMonitor()?.stopMonitoring()
                            meetingVideos.remove(streamId)
                        }
                        val videoTrack = trackEvent.transceiver.receiver.track as? VideoTrackWrapper
                        // If the track is not a video track nothing is stored, although a
                        // screen-share map was already cleared above.
                        if (videoTrack != null) {
                            // The monitor is attached as a sink so it receives the track's frames
                            // before the holder is published in the map.
                            videoTrack.addSink2(videoMonitor)
                            meetingVideos[streamId] = VideoTrackHolder(
                                videoTrack,
                                videoMonitor.createSnapshot(),
                                videoMonitor
                            )
                            MeetingClient.handler()
                        }
                        RtcpLog.debug(
                            message = "DownStreamConnection observers onTrack meetingVideos $meetingVideos videoTrack $videoTrack"
                        )
                    }
                }
            }

            override fun onIceCandidatesRemoved(iceCandidates: List<IceCandidateWrapper>) {
            }

            override fun onIceGatheringChange(iceGatheringState: IceGatheringState) {
            }

            override fun onDataChannel(dataChannel: DataChannelWrapper) {
            }

            override fun onIceConnectionChange(iceConnectionState: IceConnectionState) {
                RtcpLog.debug(
                    message = "DownStreamConnection observers onIceConnectionStateChange mediaConnectionMode = " +
                        "$mediaConnectionMode, iceConnectionState = $iceConnectionState"
                )
                when (iceConnectionState) {
                    IceConnectionState.Connected -> {
                        MeetingClient.handler()
                        logIceConnectionState(iceConnectionState)
                        // The listener gets the old reconnect value before it is cleared, so it
                        // can tell a recovery apart from a first connect.
                        listener?.onReconnectStateChanged(reconnect)
                        reconnect = false
                        mediaConnected = true
                        // Stops the reconnect loop started by startReconnect, since the connection
                        // is up again.
                        retryJob?.cancel()
                        retryJob = null
                        // Registers a stats session whose provider reads the current connection
                        // each time it is called.
                        connectionListener?.startSession(
                            PeerStatsCollector.Direction.DOWN_STREAM,
                            mediaConnectionMode.toStreamType()
                        ) {
                            peerConnection?.getStats()
                        }
                    }
                    IceConnectionState.Failed -> {
                        mediaConnected = false
                        // Failed always leads to a reconnect after 2 s, with no second check,
                        // unlike Disconnected below.
                        coroutineScope.launch(Dispatchers.IO) {
                            delay(2000L)
                            startReconnect(webSocketConnected)
                            logIceConnectionState(iceConnectionState)
                            listener?.onConnectionFailed()
                            connectionListener?.removeSession(
                                PeerStatsCollector.Direction.DOWN_STREAM,
                                mediaConnectionMode.toStreamType()
                            )
                        }
                    }
                    IceConnectionState.Disconnected -> {
                        mediaConnected = false
                        // Example: Disconnected, then Connected 1 s later, sets mediaConnected
                        // back to true, so when the 2 s wait ends nothing is done.
                        coroutineScope.launch(Dispatchers.IO) {
                            delay(2000L)
                            // The connection may have recovered on its own meanwhile
                            if (!mediaConnected) {
                                startReconnect(webSocketConnected)
                                logIceConnectionState(iceConnectionState)
                                listener?.onConnectionFailed()
                                connectionListener?.removeSession(
                                    PeerStatsCollector.Direction.DOWN_STREAM,
                                    mediaConnectionMode.toStreamType()
                                )
                            }
                        }
                    }
                    // Checking and Closed are only logged; other states are ignored.
                    IceConnectionState.Checking -> logIceConnectionState(iceConnectionState)
                    IceConnectionState.Closed -> logIceConnectionState(iceConnectionState)
                    else -> {
                    }
                }
            }

            override fun onConnectionChange(peerConnectionState: OtherState) {
                logPeerConnectionState(peerConnectionState)
            }

            override fun onRemoveTrack(rtpReceiver: RtpReceiverWrapper) {
            }

            override fun onStandardizedIceConnectionChange(iceConnectionState: IceConnectionState) {
            }

            override fun onSignalingChange(signalingState: SignalingState) {
            }

            override fun onRenegotiationNeeded() {
            }
        })
    }

    /**
     * Clears the answer and candidate state so that the next offer's first local candidate is sent
     * again with a fresh answer.
     */
    private fun startReconnect(webSocketConnected: () -> Boolean?) {
        currentSubCategory = Action.RECONNECT
        pendingIceCandidates = null
        answerSdp = null
        reconnect = true
        retryJob?.cancel()
        retryJob = null
        SessionLogger.logEvent(
            currentSubCategory,
            Status.INITIATED,
            when (mediaConnectionMode) {
                MediaType2.AUDIO -> AdditionalInfo2.AudioDownstream()
                MediaType2.VIDEO -> AdditionalInfo2.VideoDownstream()
                MediaType2.SCREEN_SHARE -> AdditionalInfo2.ScreenShareDownstream()
            }
        )
        // The loop runs until it is cancelled by Connected or by a close with another Action. The
        // wait grows linearly: 2 s, 4 s, 6 s and so on, and a null from webSocketConnected counts
        // as not connected.
        retryJob = coroutineScope.launch(reconnectDispatcher) {
            var attempt = 1L
            while (isActive) {
                MeetingClient.handler()
                // Restart only while the signalling socket is up, with a growing back-off between attempts
                if (webSocketConnected.invoke() == true) {
                    // Example after setRetryDelayForLong: the first pass waits 5 s, closes, then
                    // waits 2 s; the second pass waits 0 s, closes, then waits 4 s.
                    delay(retryDelay)
                    // RECONNECT keeps close from cancelling retryJob, which is the very job
                    // running this loop.
                    close(Action.RECONNECT)
                    listener?.onReconnecting()
                    retryDelay = 0L
                }
                delay(2000 * attempt)
                attempt += 1L
            }
        }
    }

    /**
     * Only one watchdog is active at a time, because the previous one is cancelled before the new
     * 10-second wait starts.
     */
    private fun scheduleRetry() {
        turnCheckJob?.cancel()
        turnCheckJob = coroutineScope.launch(turnCheckDispatcher) {
            delay(10000L)
            if (connecting && !initialized) {
                // No usable candidate from this TURN server, switch to the next one
                serverIndex += 1
                // Example with two URL lists: index 1 becomes 2, which equals the size, so it
                // wraps back to 0.
                if (serverIndex == turnUrls!!.size) {
                    serverIndex = 0
                }
                turnSwitched = true
                close(Action.UNDEFINED)
                listener?.onReconnecting()
            } else if (initialized && !mediaConnected) {
                startReconnect(webSocketConnected)
            }
        }
    }

    private fun resetFlags() {
        turnSwitched = false
        connecting = false
        initialized = true
    }

    /**
     * Adds the stored remote candidates to the current connection. It does nothing without a
     * connection or stored candidates, and calling it again adds the same candidates again.
     */
    fun applyRemoteIceCandidates() {
        candidateList?.let { candidates ->
            for (iceCandidate in candidates) {
                peerConnection?.addIceCandidate(iceCandidate)
            }
        }
    }

    fun muteAudioTracks() {
        for (track in audioTracks) track.setEnabled(false)
    }

    /**
     * Tears down the current connection and per-connection state; video holders in meetingVideos
     * and turnCheckJob are left untouched.
     */
    fun close(subCategory: Action) {
        currentSubCategory = subCategory
        connectionListener?.removeSession(
            PeerStatsCollector.Direction.DOWN_STREAM,
            mediaConnectionMode.toStreamType()
        )
        // Any other Action also stops the reconnect loop; RECONNECT comes from inside that loop
        // and must not cancel it.
        if (subCategory != Action.RECONNECT) {
            retryJob?.cancel()
            retryJob = null
        }
        peerConnection?.close()
        peerConnection = null
        answerSdp = null
        pendingIceCandidates = null
        // Audio tracks belong to the closed connection, so they are dropped and re-collected by
        // onTrack on the next one.
        audioTracks.clear()
        MeetingClient.handler()
    }

    fun unmuteAudioTracks() {
        for (track in audioTracks) track.setEnabled(true)
    }

    /**
     * Returns the live list, not a copy, so the caller sees candidates that are added later.
     */
    fun getPendingIceCandidates(): MutableList<IceCandidateWrapper>? {
        return pendingIceCandidates
    }

    fun getSubCategory(): Action {
        return currentSubCategory
    }

    /**
     * For screen share the streamID is ignored and the single stored holder, if any, is returned.
     */
    fun getVideoTrack(streamID: String = ""): VideoTrackHolder? {
        return if (mediaConnectionMode == MediaType2.SCREEN_SHARE) {
            if (meetingVideos.values.isNotEmpty()) {
                meetingVideos.values.first()
            } else {
                null
            }
        } else {
            meetingVideos[streamID]
        }
    }

    fun isMediaConnected(): Boolean {
        return mediaConnected
    }

    fun hasPeerConnection(): Boolean {
        return peerConnection != null
    }

    fun isReconnecting(): Boolean {
        return reconnect
    }

    /**
     * Makes only the next reconnect pass wait an extra 5 s before closing.
     */
    fun setRetryDelayForLong() {
        retryDelay = 5000L
    }

    fun setListener(downStreamConnectionListener: Listener) {
        listener = downStreamConnectionListener
    }

    /**
     * Takes the media server's offer for this stream and its ICE candidate: builds the
     * connection, keeps the candidate for applyRemoteIceCandidates, and answers the offer. The
     * answer reaches the listener through onRemoteIceCandidate with the first local candidate.
     */
    fun connect(offerSdp: String, iceCandidate: IceCandidateWrapper, downStreamConnectionListener: Listener) {
        // The listener is set first so that candidates from the new connection can reach it.
        // setOffer may throw before the candidate is stored.
        setListener(downStreamConnectionListener)
        // Reuses the last sub-category tag for this setup.
        setOffer(currentSubCategory)
        addRemoteIceCandidates(listOf(iceCandidate))
        // The offer is applied in the background, so connect returns before any answer exists.
        coroutineScope.launch(Dispatchers.IO) {
            setOfferSdp(offerSdp)
        }
    }

    /**
     * Suspends only to launch the work and returns before the remote description is applied.
     */
    suspend fun setOfferSdp(offerSdp: String?) {
        RtcpLog.debug(
            message = "DownStreamConnection setOfferSDP mediaConnectionMode = $mediaConnectionMode, scope = " +
                "$coroutineScope, peerConnection = $peerConnection"
        )
        coroutineScope.launch(Dispatchers.IO) {
            peerConnection?.setRemoteDescription(
                object : SdpObserver {
                    override fun onCreateSuccess(description: SessionDescriptionWrapper) {
                        RtcpLog.debug(
                            message = "DownStreamConnection createAnswer mediaConnectionMode = $mediaConnectionMode " +
                                "response createAnswer $description"
                        )
                    }

                    override fun onCreateFailure(error: String?) {
                        RtcpLog.debug(
                            message = "DownStreamConnection setOfferSDP mediaConnectionMode = $mediaConnectionMode " +
                                "onCreateFailure $error"
                        )
                        MeetingClient.handler()
                    }

                    override fun onSetFailure(error: String?) {
                        RtcpLog.debug(
                            message = "DownStreamConnection setOfferSDP mediaConnectionMode = $mediaConnectionMode " +
                                "onSetFailure $error"
                        )
                        MeetingClient.handler()
                    }

                    // Creating the answer runs on IO so the SDP callback returns without waiting
                    // for it.
                    override fun onSetSuccess() {
                        RtcpLog.debug(
                            message = "DownStreamConnection setOfferSDP mediaConnectionMode = $mediaConnectionMode " +
                                "onSetSuccess "
                        )
                        coroutineScope.launch(Dispatchers.IO) {
                            // The connection may have been closed since the offer was set; in that
                            // case no answer is made.
                            val connection = peerConnection ?: return@launch
                            val answer = connection.createAnswer(OfferOptions()) ?: return@launch
                            RtcpLog.debug(
                                message = "DownStreamConnection setOfferSDP mediaConnectionMode = " +
                                    "$mediaConnectionMode createAnswer $answer "
                            )
                            // The answer is stored before setLocalDescription, because in WebRTC
                            // local candidates are gathered only after the local description is
                            // set, and the first one needs answerSdp.
                            answerSdp = answer.sdp
                            peerConnection?.setLocalDescription(answer)
                            logConnectionStep(AdditionalInfo3.Answer())
                        }
                    }
                },
                SessionDescriptionWrapper(SdpType.Offer, offerSdp)
            )
        }
    }

    /**
     * Replaces any previous remote candidates instead of adding to them.
     */
    fun addRemoteIceCandidates(iceCandidates: List<IceCandidateWrapper>) {
        candidateList = iceCandidates.toMutableList()
    }

    fun setVideoMaxBitrate(streamID: String, maxBitrate: Long) {
        meetingVideos[streamID]
            ?.videoMonitor()
            ?.timestampThresholdNs = maxBitrate
    }

    /**
     * Must be called before the first setOffer; null values are accepted here but make setOffer
     * throw. Each inner list holds the URLs of one server, chosen by serverIndex.
     */
    fun setTurnServers(username: String?, password: String?, urls: List<List<String>>?) {
        this.turnUsername = username
        this.turnCredential = password
        this.turnUrls = urls
    }

    /**
     * Callbacks may arrive on IO dispatcher threads, not the caller's thread.
     */
    interface Listener {
        fun onConnectionFailed()

        fun onReconnectStateChanged(isReconnect: Boolean)

        fun onReconnecting()

        fun onScreenShareStarted(screenShareStreamId: String) {
        }

        /**
         * Carries this side's answer SDP and its first local ICE candidate, plus the reconnect and
         * TURN-switch flags at the moment it was sent.
         */
        fun onRemoteIceCandidate(
            answerSdp: String,
            iceCandidate: IceCandidateWrapper,
            isReconnect: Boolean,
            isTurnServerSwitched: Boolean
        )
    }
}
