package app.media

import org.webrtc.SessionDescription

/**
 * An SDP text and its type, as the connections send it to the meeting server and set it on a
 * [PeerConnectionWrapper].
 */
class SessionDescriptionWrapper(val type: SdpType, val sdp: String?) {

    internal constructor(native: SessionDescription) : this(
        if (native.type == SessionDescription.Type.OFFER) SdpType.Offer else SdpType.Answer,
        native.description
    )

    internal fun toNative() = SessionDescription(type.native, sdp)

    override fun toString() = "SessionDescription(type=$type, sdp=$sdp)"
}
