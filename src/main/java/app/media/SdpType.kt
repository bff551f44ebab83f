package app.media

import org.webrtc.SessionDescription

/**
 * Whether a session description is an offer or an answer, with the matching WebRTC type.
 */
enum class SdpType(val native: SessionDescription.Type) {
    Offer(SessionDescription.Type.OFFER),
    Answer(SessionDescription.Type.ANSWER)
}
