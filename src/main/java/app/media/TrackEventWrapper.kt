package app.media

import org.webrtc.RtpTransceiver

/**
 * A remote track that arrived on a peer connection: the streams it belongs to and the
 * transceiver whose receiver holds it.
 */
class TrackEventWrapper(
    val streams: List<TrackedMediaStream>,
    val transceiver: Transceiver
) {
    /**
     * One media section of the connection and its receiver.
     */
    class Transceiver(val native: RtpTransceiver, val receiver: RtpReceiverWrapper)
}
