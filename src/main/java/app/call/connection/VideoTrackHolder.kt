package app.call.connection

import app.protocol.StreamRef
import app.protocol.VideoStreamMonitor

/**
 * One remote video that a downstream connection received: the track, the reference to its
 * stream, and the monitor its frames go through (the sink the renderers attach to).
 */
class VideoTrackHolder(
    val track: app.media.VideoTrackHolder,
    val streamRef: StreamRef,
    private val videoMonitor: VideoStreamMonitor
) {
    fun videoMonitor(): VideoStreamMonitor = videoMonitor
}
