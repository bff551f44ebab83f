/*
 * Ties a video track's lifecycle to an optional camera capture. Construction resumes capture and
 * makes capture closure end the track, enabling toggles pause and resume, and ending pauses then
 * stops capture. Sinks attach directly to the underlying track.
 */
package app.media

import app.protocol.CaptureSpec
import app.protocol.VideoStreamMonitor
import com.zoho.rtcp_core.connection.RtcpConnection
import org.webrtc.VideoTrack

/**
 * Wraps a [VideoTrack] together with an optional capture source.
 */
class VideoTrackHolder(
    track: VideoTrack,
    private val capture: CameraCapture? = null,
) : MediaTrackWrapper(track) {

    /**
     * The listener is registered before resuming, so a capture closing on its own also ends this
     * holder.
     */
    init {
        capture?.setOnClosedListener {
            end()
        }
        capture?.resume()
    }

    fun addSink2(sink: VideoStreamMonitor) {
        (track as VideoTrack).addSink(sink)
    }

    fun removeSink2(sink: VideoStreamMonitor) {
        (track as VideoTrack).removeSink(sink)
    }

    /**
     * Returns null when there is no capture, which is distinct from false.
     */
    fun isRunning(): Boolean? = capture?.isRunning()

    fun startCapture(captureSpec: CaptureSpec) {
        capture?.start(
            width = captureSpec.width,
            height = captureSpec.height,
            fps = captureSpec.fps
        )
    }

    override fun onEnabledChanged(enabled: Boolean) {
        if (enabled) {
            capture?.resume()
        } else {
            capture?.pause()
        }
    }

    /**
     * Pauses and then stops the capture; with no capture nothing happens.
     */
    override fun onEnded() {
        capture?.pause()
        capture?.stop()
    }

    // Only connection-backed captures can renegotiate; others are ignored.
    suspend fun renegotiate(reason: String? = null) {
        // Returns quietly when the capture is absent or is not a connection.
        val connection = capture as? RtcpConnection ?: return
        if (reason == null) {
            connection.renegotiate()
        } else {
            connection.renegotiate(reason)
        }
    }
}
