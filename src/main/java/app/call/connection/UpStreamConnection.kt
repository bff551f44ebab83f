package app.call.connection

import app.media.BundlePolicy
import app.media.DataChannelWrapper
import app.media.IceCandidateWrapper
import app.media.IceConnectionState
import app.media.IceGatheringState
import app.media.MediaTrackWrapper
import app.media.OfferOptions
import app.media.OtherState
import app.media.PeerConnectionConfig
import app.media.PeerConnectionObserver
import app.media.PeerConnectionWrapper
import app.media.SdpSemantics
import app.media.SignalingState
import app.media.TrackEventWrapper
import app.media.VideoTrackHolder
import app.protocol.CaptureSpec
import app.protocol.Login
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Sending side of one local track (the microphone, the camera or the screen share). connect()
 * builds a peer connection on the TURN servers, adds the track and creates an offer; the offer SDP
 * goes to the listener together with the first gathered ICE candidate, as the downstream and data
 * channel connections send their SDP. ICE connecting or failing is reported to the listener; a
 * connect() after a failure counts as a reconnection.
 */
class UpStreamConnection(
    private val coroutineScope: CoroutineScope,
    private val track: MediaTrackWrapper,
    private val iceServers: List<Login>
) {
    private var peerConnection: PeerConnectionWrapper? = null
    private var offerSdp: String? = null
    private var offerSent = false
    private var connected = false
    private var reconnecting = false

    fun connect(listener: ConnectionListener) {
        // A new attempt replaces any earlier connection.
        peerConnection?.close()
        offerSdp = null
        offerSent = false
        val connection = PeerConnectionWrapper(
            PeerConnectionConfig(
                iceServers = iceServers,
                sdpSemantics = SdpSemantics.UNIFIED_PLAN,
                bundlePolicy = BundlePolicy.MaxCompat
            )
        )
        peerConnection = connection
        connection.setObserver(object : PeerConnectionObserver {
            override fun onIceCandidate(iceCandidate: IceCandidateWrapper) {
                // Only the first candidate travels with the offer.
                val sdp = offerSdp
                if (!offerSent && sdp != null) {
                    offerSent = true
                    listener.onMediaReady(sdp, iceCandidate, reconnecting, false)
                }
            }

            override fun onIceConnectionChange(iceConnectionState: IceConnectionState) {
                when (iceConnectionState) {
                    IceConnectionState.Connected -> {
                        connected = true
                        listener.onConnected2(reconnecting)
                        reconnecting = false
                    }

                    IceConnectionState.Failed, IceConnectionState.Disconnected -> {
                        connected = false
                        reconnecting = true
                        listener.onFailed()
                    }

                    else -> {}
                }
            }

            override fun onTrack(trackEvent: TrackEventWrapper) {}
            override fun onIceCandidatesRemoved(iceCandidates: List<IceCandidateWrapper>) {}
            override fun onIceGatheringChange(iceGatheringState: IceGatheringState) {}
            override fun onDataChannel(dataChannel: DataChannelWrapper) {}
            override fun onConnectionChange(peerConnectionState: OtherState) {}
            override fun onSignalingChange(signalingState: SignalingState) {}
            override fun onRenegotiationNeeded() {}
            override fun onStandardizedIceConnectionChange(iceConnectionState: IceConnectionState) {}
        })
        connection.addTrack(track, listOf(track.id))
        coroutineScope.launch(Dispatchers.IO) {
            val offer = connection.createOffer(OfferOptions())
            // Stored before the local description is set, so the first gathered candidate finds it.
            offerSdp = offer.sdp
            connection.setLocalDescription(offer)
        }
    }

    fun isConnected() = connected

    fun hasPeerConnection() = peerConnection != null

    fun muteTracks() {
        track.setEnabled(false)
    }

    fun unmuteTracks() {
        track.setEnabled(true)
    }

    /**
     * Restarts the capture of a camera or screen track at the given size and frame rate; an audio
     * track has no capture.
     */
    fun updateCaptureSpec(captureSpec: CaptureSpec) {
        (track as? VideoTrackHolder)?.startCapture(captureSpec)
    }

    interface ConnectionListener {
        fun onFailed()

        fun onConnected2(isReconnection: Boolean)

        fun onMediaReady(
            sdp: String,
            iceCandidate: IceCandidateWrapper,
            isFromReconnection: Boolean,
            isRenegotiation: Boolean
        )
    }
}
