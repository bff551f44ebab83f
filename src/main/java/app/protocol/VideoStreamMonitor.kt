/*
 * Forwards WebRTC video frames to up to two downstream sinks while a background loop checks every
 * 200 ms whether frames have stalled. onFrame records a frame count and the last timestamp. The
 * loop compares these with the previous check and with timestampThresholdNs, calls
 * StreamStatus.notifyChanged when the stalled state flips, and reports availability to callback.
 * Monitoring starts at construction and stops via stopMonitoring.
 */
package app.protocol

import app.stream.StreamStatus
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.webrtc.VideoFrame
import org.webrtc.VideoSink

class VideoStreamMonitor(
    val streamId: String,
    val forceEnabled: Boolean,
) : VideoSink {

    var primarySink: VideoSink? = null
    var secondarySink: VideoSink? = null
    var callback: ((Boolean) -> Unit)? = null
    private var job: Job? = null
    /**
     * Parallelism of one keeps loop iterations sequential, so the plain active field is written by
     * one coroutine at a time.
     */
    private val coroutineDispatcher =
        Dispatchers.Default.limitedParallelism(1)
    private val coroutineScope =
        CoroutineScope(coroutineDispatcher + SupervisorJob())
    private var active = false
    private val framesReceived = AtomicInteger()
    @Volatile
    private var lastFrameReceivedAtNanos = -2L
    var timestampThresholdNs = -1L

    init {
        startMonitoring()
    }

    private fun startMonitoring() {
        job?.cancel()
        var previousFrameCount = framesReceived.get()
        job = coroutineScope.launch {
            delay(200)
            while (isActive) {
                val frameCount = framesReceived.get()
                val pending = lastFrameReceivedAtNanos < timestampThresholdNs
                // True when no new frame arrived since the previous check
                val active = streamId.isNotEmpty() &&
                    pending &&
                    previousFrameCount == frameCount
                if (active != this@VideoStreamMonitor.active) {
                    this@VideoStreamMonitor.active = active
                    StreamStatus.notifyChanged()
                }
                if (
                    forceEnabled ||
                    streamId.isEmpty()
                ) {
                    callback?.invoke(true)
                } else {
                    // Otherwise the callback gets false while the stream counts as stalled and
                    // true once it does not.
                    callback?.invoke(!active)
                }
                previousFrameCount = framesReceived.get()
                delay(200)
            }
        }
    }

    override fun onFrame(frame: VideoFrame?) {
        primarySink?.onFrame(frame)
        secondarySink?.onFrame(frame)
        // A null frame resets the timestamp to -2, which is below the default threshold.
        lastFrameReceivedAtNanos = frame?.timestampNs ?: -2L
        framesReceived.addAndGet(1)
        // Null or zero-sized frames signal a status change at once instead of waiting for the next
        // poll.
        if (
            frame == null ||
            frame.rotatedWidth < 1 ||
            frame.rotatedHeight < 1
        ) {
            StreamStatus.notifyChanged()
        }
    }

    fun stopMonitoring() {
        job?.cancel()
    }

    suspend fun createSnapshot(): StreamRef {
        return StreamRef(streamId)
    }

    fun setSuspended(suspended: Boolean) {
    }
}
