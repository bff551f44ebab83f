package app.media

import app.protocol.CaptureSpec
import org.webrtc.VideoSource

/**
 * Screen capture for a screen-share track. The size and rate come from the screen-share constraints
 * until start or update gives others; frames reach the source through its capturer observer.
 */
class ScreenCapture(
    private val constraints: ScreenShareConstraints,
    private val source: VideoSource,
) : CameraCapture() {
    private var width = constraints.width ?: 0
    private var height = constraints.height ?: 0
    private var fps = constraints.frameRate ?: 0
    private var running = false
    private var stopped = false

    override fun start(width: Int, height: Int, fps: Int) {
        if (stopped) return
        this.width = width
        this.height = height
        this.fps = fps
        source.adaptOutputFormat(width, height, fps)
        running = true
        source.capturerObserver.onCapturerStarted(true)
    }

    override fun resume() {
        if (stopped || running) return
        running = true
        source.capturerObserver.onCapturerStarted(true)
    }

    override fun pause() {
        if (!running) return
        running = false
        source.capturerObserver.onCapturerStopped()
    }

    override fun stop() {
        pause()
        stopped = true
    }

    override fun isRunning(): Boolean = running

    override fun update(spec: CaptureSpec) {
        width = spec.width
        height = spec.height
        fps = spec.fps
        source.adaptOutputFormat(width, height, fps)
    }
}
