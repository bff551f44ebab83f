/*
 * Wraps one native WebRTC PeerConnection, built when the wrapper is constructed, and turns its
 * callbacks into PeerConnectionObserver calls with wrapped values. Native state enums are mapped
 * by position onto the wrapper enums. A remote track needs its streams, which arrive through
 * onAddTrack, so remoteStreams and pendingTracks pair each onTrack with its receiver's streams
 * whichever event comes first. Offer, answer, local description and stats suspend the caller until
 * the native callback resumes it; setRemoteDescription keeps the callback form. close disposes the
 * native connection.
 */
package app.media

import app.protocol.Login
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.RTCStatsReport
import org.webrtc.RtpReceiver
import org.webrtc.RtpTransceiver
import org.webrtc.SessionDescription

/**
 * One WebRTC peer connection made by [WebRtcEngine]'s factory. Its events go to the
 * [PeerConnectionObserver] given to [setObserver]; the offer, answer, local description and stats
 * are suspending calls.
 */
class PeerConnectionWrapper(config: PeerConnectionConfig) {

    /**
     * A connection that only checks one ICE server (a STUN server at that address), with no
     * credentials.
     */
    constructor(iceServer: String) : this(
        PeerConnectionConfig(
            iceServers = listOf(Login("", "", listOf("stun:$iceServer"))),
            sdpSemantics = SdpSemantics.UNIFIED_PLAN,
            bundlePolicy = BundlePolicy.MaxCompat
        )
    )

    /**
     * Null until setObserver is called; events that arrive before then are dropped.
     */
    private var observer: PeerConnectionObserver? = null

    /**
     * The streams each remote track arrived with, kept from onAddTrack for the onTrack that
     * follows it.
     */
    private val remoteStreams = HashMap<String, List<TrackedMediaStream>>()

    /**
     * Transceivers whose onTrack came before the onAddTrack carrying their streams; reported once
     * those streams are known.
     */
    private val pendingTracks = HashMap<String, RtpTransceiver>()

    /**
     * Created from the engine's shared factory, with the config converted once at construction.
     */
    private val native: PeerConnection = WebRtcEngine.INSTANCE.factory.createPeerConnection(
        config.toNative(),
        object : PeerConnection.Observer {
            override fun onSignalingChange(newState: PeerConnection.SignalingState) {
                // Each state change here maps by ordinal, so each wrapper enum must list its
                // values in the native enum's order.
                observer?.onSignalingChange(SignalingState.entries[newState.ordinal])
            }

            override fun onIceConnectionChange(newState: PeerConnection.IceConnectionState) {
                observer?.onIceConnectionChange(IceConnectionState.values()[newState.ordinal])
            }

            override fun onStandardizedIceConnectionChange(newState: PeerConnection.IceConnectionState) {
                observer?.onStandardizedIceConnectionChange(IceConnectionState.values()[newState.ordinal])
            }

            override fun onConnectionChange(newState: PeerConnection.PeerConnectionState) {
                // For example, native CONNECTED, third in its enum, becomes OtherState.Connected,
                // also third.
                observer?.onConnectionChange(OtherState.entries[newState.ordinal])
            }

            override fun onIceGatheringChange(newState: PeerConnection.IceGatheringState) {
                observer?.onIceGatheringChange(IceGatheringState.values()[newState.ordinal])
            }

            override fun onIceCandidate(candidate: IceCandidate) {
                observer?.onIceCandidate(IceCandidateWrapper(candidate))
            }

            override fun onIceCandidatesRemoved(candidates: Array<IceCandidate>) {
                // The whole array is reported in one call, with each candidate wrapped.
                observer?.onIceCandidatesRemoved(candidates.map { IceCandidateWrapper(it) })
            }

            override fun onDataChannel(dataChannel: DataChannel) {
                observer?.onDataChannel(DataChannelWrapper(dataChannel))
            }

            override fun onRenegotiationNeeded() {
                observer?.onRenegotiationNeeded()
            }

            override fun onAddTrack(receiver: RtpReceiver, mediaStreams: Array<MediaStream>) {
                // Streams are stored before the flush so that the deferred onTrack finds them;
                // they are keyed by receiver id.
                remoteStreams[receiver.id()] = mediaStreams.map { TrackedMediaStream(it, it.id) }
                // Reports a transceiver whose onTrack came first; it is removed from pendingTracks
                // before reporting, so it is reported only once.
                pendingTracks.remove(receiver.id())?.let { onTrack(it) }
                observer?.onAddTrack(RtpReceiverWrapper(receiver))
            }

            override fun onRemoveTrack(receiver: RtpReceiver) {
                // Drops the receiver's streams and any track still waiting, so a waiting
                // transceiver is never reported after its removal.
                remoteStreams.remove(receiver.id())
                pendingTracks.remove(receiver.id())
                observer?.onRemoveTrack(RtpReceiverWrapper(receiver))
            }

            override fun onTrack(transceiver: RtpTransceiver) {
                val receiver = transceiver.receiver
                val streams = remoteStreams[receiver.id()]
                // No streams yet means onAddTrack hasn't arrived; the transceiver waits in
                // pendingTracks, and onAddTrack reports it later.
                if (streams == null) {
                    pendingTracks[receiver.id()] = transceiver
                    return
                }
                observer?.onTrack(
                    TrackEventWrapper(
                        streams,
                        TrackEventWrapper.Transceiver(transceiver, RtpReceiverWrapper(receiver))
                    )
                )
            }
        }
    )

    fun setObserver(observer: PeerConnectionObserver) {
        this.observer = observer
    }

    /**
     * The id is set on DataChannel.Init. A null from the native call returns null rather than a
     * wrapper.
     */
    fun createDataChannel(label: String, id: Int): DataChannelWrapper? {
        val init = DataChannel.Init()
        init.id = id
        return native.createDataChannel(label, init)?.let { DataChannelWrapper(it) }
    }

    /**
     * Adds a local track to send, as part of the given streams.
     */
    fun addTrack(track: MediaTrackWrapper, streamIds: List<String>) {
        // Passes the native track held by the wrapper.
        native.addTrack(track.track, streamIds)
    }

    /**
     * Suspends until SdpResult resumes it. Success carries the new description from
     * onCreateSuccess; failure throws an IllegalStateException that names the operation.
     */
    suspend fun createOffer(options: OfferOptions): SessionDescriptionWrapper =
        suspendCancellableCoroutine<SessionDescription?> { continuation ->
            native.createOffer(SdpResult(continuation, "create offer"), options.toMediaConstraints())
        }.let { SessionDescriptionWrapper(it!!) }

    /**
     * Same flow as createOffer, for an answer.
     */
    suspend fun createAnswer(options: OfferOptions): SessionDescriptionWrapper =
        suspendCancellableCoroutine<SessionDescription?> { continuation ->
            native.createAnswer(SdpResult(continuation, "create answer"), options.toMediaConstraints())
        }.let { SessionDescriptionWrapper(it!!) }

    suspend fun setLocalDescription(description: SessionDescriptionWrapper) {
        // A successful set resumes with null through onSetSuccess, so nothing is returned; a
        // failure throws.
        suspendCancellableCoroutine<SessionDescription?> { continuation ->
            native.setLocalDescription(SdpResult(continuation, "set local description"), description.toNative())
        }
    }

    /**
     * Callback style: the native observer is adapted so that the caller's SdpObserver receives
     * wrapped descriptions and the raw error strings.
     */
    fun setRemoteDescription(observer: SdpObserver, description: SessionDescriptionWrapper) {
        native.setRemoteDescription(object : org.webrtc.SdpObserver {
            override fun onCreateSuccess(sdp: SessionDescription) {
                observer.onCreateSuccess(SessionDescriptionWrapper(sdp))
            }

            override fun onSetSuccess() = observer.onSetSuccess()

            override fun onCreateFailure(error: String?) = observer.onCreateFailure(error)

            override fun onSetFailure(error: String?) = observer.onSetFailure(error)
        }, description.toNative())
    }

    /**
     * Returns the native result of adding the candidate.
     */
    fun addIceCandidate(iceCandidate: IceCandidateWrapper): Boolean =
        native.addIceCandidate(iceCandidate.iceCandidate)

    /**
     * Suspends until the native stats callback delivers the report.
     */
    suspend fun getStats(): RTCStatsReport? = suspendCancellableCoroutine<RTCStatsReport?> { continuation ->
        native.getStats { continuation.resume(it) }
    }

    /**
     * Closes the connection and releases it; the wrapper is not used afterwards.
     */
    fun close() {
        // Disposes the native connection.
        native.dispose()
    }

    /**
     * Resumes a suspended call with the created description (null when only setting one), or
     * with the error WebRTC reports.
     */
    private class SdpResult(
        private val continuation: CancellableContinuation<SessionDescription?>,
        private val operation: String
    ) : org.webrtc.SdpObserver {
        /**
         * Each SdpResult is made for a single native operation, so it resumes its continuation
         * once.
         */
        override fun onCreateSuccess(sdp: SessionDescription) = continuation.resume(sdp)

        override fun onSetSuccess() = continuation.resume(null)

        /**
         * For example, operation "create offer" with error "x" gives the message "Failed to create
         * offer: x".
         */
        override fun onCreateFailure(error: String?) =
            continuation.resumeWithException(IllegalStateException("Failed to $operation: $error"))

        override fun onSetFailure(error: String?) =
            continuation.resumeWithException(IllegalStateException("Failed to $operation: $error"))
    }
}
