package app.call.connection

import app.protocol.VideoStreamMonitor
import org.webrtc.VideoTrack

/**
 * One participant's (or screen share's) video as the meeting screens draw it: the WebRTC track,
 * the monitoring sink the renderers are attached to (its primarySink is the main renderer, its
 * secondarySink the background one, its callback hears whether frames arrive), and whether the
 * picture is mirrored (the local camera).
 */
class MeetingVideo(
    val videoTrack: VideoTrack,
    val videoSink: VideoStreamMonitor,
    val mirrorVideo: Boolean = false,
)
