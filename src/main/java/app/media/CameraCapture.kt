package app.media

import app.protocol.CaptureSpec

/**
 * A video capture feeding one VideoSource: the camera (RtcpConnection) or the screen (ScreenCapture).
 * VideoTrackHolder starts, pauses, resumes and stops it, and ends its track when the capture closes
 * on its own.
 */
abstract class CameraCapture {
    private var onClosedListener: (() -> Unit)? = null

    fun setOnClosedListener(listener: () -> Unit) {
        onClosedListener = listener
    }

    /** Called by a capture that closed without being asked to (device lost, projection revoked). */
    protected fun notifyClosed() {
        onClosedListener?.invoke()
    }

    abstract fun start(width: Int, height: Int, fps: Int)

    abstract fun resume()

    abstract fun pause()

    abstract fun stop()

    abstract fun isRunning(): Boolean

    /** Applies a new capture size and rate; a capture that is running restarts with it. */
    abstract fun update(spec: CaptureSpec)
}
