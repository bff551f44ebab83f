package app.media

import org.webrtc.AudioTrack
import org.webrtc.RtpReceiver
import org.webrtc.VideoTrack

/**
 * The receiving end of one remote track; [track] wraps it as an [AudioTrackHolder] or a
 * [VideoTrackHolder].
 */
class RtpReceiverWrapper(val native: RtpReceiver) {
    val track: MediaTrackWrapper? = when (val track = native.track()) {
        is AudioTrack -> AudioTrackHolder(track, null)
        is VideoTrack -> VideoTrackHolder(track)
        else -> null
    }
}
