package app.media

import org.webrtc.PeerConnection

/**
 * The SDP dialect a peer connection speaks; the meeting connections use unified plan.
 */
enum class SdpSemantics(val native: PeerConnection.SdpSemantics) {
    UNIFIED_PLAN(PeerConnection.SdpSemantics.UNIFIED_PLAN)
}
