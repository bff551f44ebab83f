package com.zoho.rtcp_core.connection

import app.media.AppEnvironmentManager
import app.media.CameraCapture
import app.media.VideoTrackConstraints
import app.protocol.CaptureSpec
import org.webrtc.VideoCapturer
import org.webrtc.VideoSource

/**
 * Camera capture of a local video track: drives the camera VideoCapturer (when one is set) into the
 * track's VideoSource. Size and rate come from the video constraints until start or update gives
 * others. renegotiate restarts the capture with its current format.
 */
class RtcpConnection(
    private val constraints: VideoTrackConstraints?,
    private val source: VideoSource,
    private val capturer: VideoCapturer?,
) : CameraCapture() {
    private var width = constraints?.width ?: 0
    private var height = constraints?.height ?: 0
    private var fps = constraints?.frameRate ?: 0
    private var initialized = false
    private var running = false
    private var stopped = false
    var lastRenegotiationReason: String? = null
        private set

    private fun ensureInitialized() {
        if (!initialized && capturer != null) {
            capturer.initialize(null, AppEnvironmentManager.INSTANCE.context, source.capturerObserver)
            initialized = true
        }
    }

    override fun start(width: Int, height: Int, fps: Int) {
        if (stopped) return
        this.width = width
        this.height = height
        this.fps = fps
        ensureInitialized()
        capturer?.startCapture(width, height, fps)
        running = true
    }

    override fun resume() {
        if (stopped || running) return
        ensureInitialized()
        capturer?.startCapture(width, height, fps)
        running = true
    }

    override fun pause() {
        if (!running) return
        try {
            capturer?.stopCapture()
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
        }
        running = false
    }

    override fun stop() {
        pause()
        if (!stopped) {
            stopped = true
            capturer?.dispose()
        }
    }

    override fun isRunning(): Boolean = running

    override fun update(spec: CaptureSpec) {
        width = spec.width
        height = spec.height
        fps = spec.fps
        if (running) {
            capturer?.changeCaptureFormat(width, height, fps)
        }
    }

    suspend fun renegotiate() {
        renegotiate("renegotiate")
    }

    suspend fun renegotiate(reason: String) {
        lastRenegotiationReason = reason
        if (running) {
            pause()
            resume()
        }
    }
}
