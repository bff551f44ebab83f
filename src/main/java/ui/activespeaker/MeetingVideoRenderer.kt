/*
 * Shows a meeting participant's WebRTC video track in Compose, using renderer views hosted in
 * AndroidView. MeetingVideoRenderer adds the track to the meeting's video sink and points a main
 * renderer at that sink. It can also draw a dimmed background renderer, and it shows fallback
 * content until the sink's callback reports streaming while the camera is enabled.
 * MeetingZoomLayout wraps one renderer in a ZoomLayout with pinch and double-tap zoom, and sizes
 * the renderer to the incoming frame resolution. Both composables release their renderer views and
 * clear sink references when they leave composition.
 */
package ui.activespeaker

import android.graphics.Bitmap
import android.util.Log
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import com.otaliastudios.zoom.ZoomLayout
import app.priralor.MeetingManager
import app.call.connection.MeetingVideo
import org.webrtc.RendererCommon
import app.media.WebRtcEngine
import renderer.FrameListener
import renderer.RendererView as RTCPVideoTextureView

/**
 * Caller-owned states drive the renderer: cameraEnabled gates the fallback, scalingType is applied
 * to the live main view when it changes, and a null mirror falls back to meetingVideo.mirrorVideo.
 * videoFrameReceived is only used as an effect key that reinstalls the sink callback. onBitmap
 * gets a 100x75 snapshot on view updates.
 */
@Composable
fun MeetingVideoRenderer(
    modifier: Modifier = Modifier,
    meetingVideo: MeetingVideo,
    cameraEnabled: MutableState<Boolean>,
    videoFrameReceived : State<Boolean> = remember {
        // This default is remembered only when the caller passes no state, so it never changes and
        // never restarts the callback effect.
        mutableStateOf(false)
    },
    showRenderer: Boolean = false,
    scalingType : MutableState<RendererCommon.ScalingType> = remember {mutableStateOf(RendererCommon.ScalingType.SCALE_ASPECT_FILL)},
    mirror: MutableState<Boolean?> = remember{ mutableStateOf(null) },
    onBitmap : (Bitmap) -> Unit = {},
    noVideoContent: @Composable () -> Unit
) {
    Log.d(TAG, "Recomposition ${meetingVideo.videoSink.streamId}")
    // Keyed on the stream id, so switching to another stream starts again from not streaming
    // instead of keeping the old stream's flag.
    var isStreaming by remember(meetingVideo.videoSink.streamId) {
        mutableStateOf(false)
    }

    var frameReceived by remember(meetingVideo.videoSink.streamId) {
        mutableStateOf(false)
    }
    // Remembered across recompositions. They are set only when
    // a factory or update block runs, and are read by the scaling effect and by onDispose.
    var rendererViewSentry: RTCPVideoTextureView? by remember { mutableStateOf<RTCPVideoTextureView?>(null) }
    // When showRenderer turns false, the background view is released and nulled by its own dispose
    // block, separately from the main view.
    var backgroundViewSentry: RTCPVideoTextureView? by remember { mutableStateOf<RTCPVideoTextureView?>(null) }
    // The dispose block below is created once with a Unit key, so it reads this updated reference
    // to clear the sink of the latest meetingVideo rather than the one from first composition.
    val currentMeetingVideo by rememberUpdatedState(meetingVideo)
    // Replaces the sink callback whenever the stream id or videoFrameReceived changes. The
    // callback's boolean is copied into isStreaming only when it differs, which in turn restarts
    // the effect below.
    LaunchedEffect(meetingVideo.videoSink.streamId, videoFrameReceived.value) {
        meetingVideo.videoSink.callback = {
            Log.d(TAG, "${meetingVideo.videoSink.streamId}, isStreaming = $isStreaming & frameReceived = $it")
            Log.d(
                "DuplicateFrameDetection",
                "MeetingVideoRenderer: streamId = ${meetingVideo.videoSink.streamId}, frameReceived = $it"
            )
            if (isStreaming != it) {
                MeetingManager.getInstance()
                isStreaming = it
            }
        }
    }
    // frameReceived is reset and then set true only when both inputs hold. For example,
    // isStreaming true with cameraEnabled false leaves it false, so noVideoContent stays visible.
    LaunchedEffect(isStreaming, cameraEnabled.value) {
        Log.d(TAG, "Recomposition ${meetingVideo.videoSink.streamId} LE $isStreaming ${cameraEnabled.value}")
        MeetingManager.getInstance()
        frameReceived = false
        if (isStreaming && cameraEnabled.value) {
            frameReceived = true
        }
    }
    // Before the main factory has run, rendererViewSentry is null and nothing happens; the update
    // block also applies the scaling type each time it runs.
    LaunchedEffect(scalingType.value) {
        rendererViewSentry?.setScalingType(scalingType.value)
    }
    if(showRenderer) {
        // Because this effect sits inside the if, it enters composition when showRenderer becomes
        // true and disposes when it becomes false, releasing only the background view.
        DisposableEffect(Unit) {
            onDispose {
                backgroundViewSentry?.release()
                backgroundViewSentry = null
            }
        }
        // The background renderer always uses SCALE_ASPECT_FILL and is set non-opaque. Its update
        // hands the sink to setBackground, whereas the main view uses setTarget.
        AndroidView(
            factory = { context ->
                var localRendererView = RTCPVideoTextureView(context)
                try {
                    meetingVideo.videoTrack.addSink(meetingVideo.videoSink)
                    localRendererView.init(
                        WebRtcEngine.INSTANCE.eglBase.eglBaseContext,
                        object : FrameListener {
                            override fun onFirstFrame() {
                                Log.d(TAG, "BackgroundTextureView onFirstFrameReceived width ${localRendererView.width}")
                                Log.d(TAG, "BackgroundTextureView onFirstFrameReceived height ${localRendererView.height}")
                            }
                            override fun onFrameResolutionChanged(videoWidth: Int, videoHeight: Int, rotation: Int) {
                                Log.d(TAG, "BackgroundTextureView onFrameResolutionChanged width $videoWidth")
                                Log.d(TAG, "BackgroundTextureView onFrameResolutionChanged height $videoHeight")
                            }
                        },
                        RendererCommon.ScalingType.SCALE_ASPECT_FILL
                    )
                    localRendererView.setOpaque(false);
                } catch (ex: Exception) {
                    // A failure in addSink or init is only logged; the view is still stored and
                    // returned to AndroidView.
                    Log.e(TAG, "Exception due to ${ex.message}", ex)
                    MeetingManager.getInstance()
                }
                backgroundViewSentry = localRendererView
                localRendererView
            },
            modifier = modifier.fillMaxWidth(),
            update = { view ->
                val bitmap = view.getBitmap(100, 75)
                if (bitmap != null) {
                    // getBitmap may return null, in which case no snapshot is delivered for this
                    // update.
                    onBitmap(bitmap)
                }
                meetingVideo.videoTrack.addSink(meetingVideo.videoSink)
                view.setBackground(meetingVideo.videoSink)
                view.setMirror(mirror.value?:meetingVideo.mirrorVideo)
            }
        )
        // Dims the background renderer underneath the main video
        Surface(
            modifier = modifier.fillMaxWidth().background(Color.Black.copy(alpha = 0.94f)),
            color = Color.Transparent
        ) {
        }
    }

    // The main renderer starts with the current scalingType and is opaque. Each update re-adds the
    // sink, reapplies scaling and mirroring, and re-points the view at the sink. It also stores
    // the view again so the scaling effect and the dispose block reach the current instance.
    AndroidView(
        factory = { context ->
            Log.d(TAG, "TextureView: factory ${meetingVideo.videoSink.streamId}")
            var localRendererView = RTCPVideoTextureView(context)
            try {
                meetingVideo.videoTrack.addSink(meetingVideo.videoSink)
                localRendererView.init(
                    WebRtcEngine.INSTANCE.eglBase.eglBaseContext,
                    object : FrameListener {
                        override fun onFirstFrame() {
                            Log.d(TAG, "TextureView onFirstFrameReceived width ${localRendererView.width}")
                            Log.d(TAG, "TextureView onFirstFrameReceived height ${localRendererView.height}")
                        }
                        override fun onFrameResolutionChanged(videoWidth: Int, videoHeight: Int, rotation: Int) {
                            Log.d(TAG, "TextureView onFrameResolutionChanged width $videoWidth")
                            Log.d(TAG, "TextureView onFrameResolutionChanged height $videoHeight")
                        }
                    },
                    scalingType.value
                )
                localRendererView.setOpaque(true);
            } catch (ex: Exception) {
                Log.e(TAG, "Exception due to ${ex.message}", ex)
                MeetingManager.getInstance()
            }
            rendererViewSentry = localRendererView
            localRendererView
        },
        modifier = modifier,
        update = { view ->
            Log.d(TAG, "TextureView: updated ${meetingVideo.videoSink.streamId}")
            if(scalingType.value != RendererCommon.ScalingType.SCALE_ASPECT_FIT) {
                // Snapshots are taken for every scaling type except SCALE_ASPECT_FIT.
                val bitmap = view.getBitmap(100, 75)
                if (bitmap != null) {
                    onBitmap(bitmap)
                }
            }
            meetingVideo.videoTrack.addSink(meetingVideo.videoSink)
            view.setScalingType(scalingType.value)
            view.setTarget(meetingVideo.videoSink)
            view.setMirror(mirror.value?:meetingVideo.mirrorVideo)
            rendererViewSentry = view
        }
    )
    // Fallback content stays composed until the streaming effect sets frameReceived, and returns
    // whenever streaming stops or the camera is disabled.
    if(!frameReceived) {
        noVideoContent()
    }
    // The track is added to the sink once on entering composition. On leaving, the block marks the
    // stream as stopped, releases both renderer views, and nulls the sink's callback and both of
    // its sink references.
    DisposableEffect(Unit) {
        meetingVideo.videoTrack.addSink(meetingVideo.videoSink)
        onDispose {
            Log.d(TAG, "Meeting video renderer on dispose called ${currentMeetingVideo.videoSink.streamId}")
            isStreaming = false
            // clear your observers here
            rendererViewSentry?.release()
            backgroundViewSentry?.release()
            currentMeetingVideo.videoSink.callback = null
            currentMeetingVideo.videoSink.primarySink = null
            currentMeetingVideo.videoSink.secondarySink = null

        }
    }
}
const val TAG = "MeetingVideoRenderer"

/**
 * A zoomable single-stream view in which a single tap calls showControlsAction and a double tap
 * toggles the zoom level. The renderer inside the layout is sized to the video's resolution as
 * reported by the frame listener.
 */
@Composable
fun MeetingZoomLayout(modifier: Modifier,
                      meetingVideo: MeetingVideo,
                      showControlsAction: () -> Unit) {
    Log.d("MeetingZoomLayout", "Recomposition ${meetingVideo.videoSink.streamId}")
    MeetingManager.getInstance()
    PrepareZoomLayout()
    // Assigned by the factory, read again when the effect is disposed
    lateinit var zoomLayout: ZoomLayout
    // These hold the last frame resolution, starting at 0. The frame listener writes them, and the
    // update block reads them, so a resolution change reruns update and sets the child's layout
    // size. For example, a 1280x720 stream gives the child 1280 by 720.
    var width = remember {
        mutableStateOf(0)
    }
    var height = remember {
        mutableStateOf(0)
    }
    val currentMeetingVideo by rememberUpdatedState(meetingVideo)
    AndroidView(
        factory = { context ->
            val layout = ZoomLayout(context)
            var rendererView = RTCPVideoTextureView(context)
            val simpleGestureDetector =
                GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                    override fun onDoubleTap(e: MotionEvent): Boolean {
                        // Any zoom above 1 animates back to 1; otherwise it animates to 3. For
                        // example, 2.5 becomes 1 and 1 becomes 3.
                        if (layout.engine.zoom > 1f) {
                            layout.engine.zoomTo(1f, true)
                        } else {
                            layout.engine.zoomTo(3f, true)
                        }
                        Log.d("simpleGestureDetector", "onDoubleTap")
                        return true
                    }

                    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                        Log.d("simpleGestureDetector", "onSingleTapConfirmed")
                        showControlsAction()
                        // Calls showControlsAction, then returns the superclass result.
                        return super.onSingleTapConfirmed(e)
                    }
                })
            meetingVideo.videoTrack.addSink(meetingVideo.videoSink)

            rendererView.init(
                WebRtcEngine.INSTANCE.eglBase.eglBaseContext,
                object : FrameListener {
                    override fun onFirstFrame() {
                        Log.d("MeetingZoomLayout",
                            "TextureView onFirstFrameReceived width ${rendererView.width}"
                        )
                        Log.d(
                            "MeetingZoomLayout",
                            "TextureView onFirstFrameReceived height ${rendererView.height}"
                        )
                    }

                    // Records the reported frame size in the width and height states, which drive
                    // the child's layout size.
                    override fun onFrameResolutionChanged(
                        videoWidth: Int,
                        videoHeight: Int,
                        rotation: Int
                    ) {
                        width.value = videoWidth
                        height.value = videoHeight
                        Log.d("MeetingZoomLayout", "TextureView onFrameResolutionChanged width $videoWidth")
                        Log.d("MeetingZoomLayout", "TextureView onFrameResolutionChanged height $videoHeight")
                    }
                },
                        RendererCommon.ScalingType.SCALE_ASPECT_FIT

                )
            layout.setAlignment(Gravity.TOP or Gravity.LEFT);
            if (layout.getChildCount() == 0) {
                // A freshly created layout has no children, so this branch runs once per factory
                // call. The renderer becomes child 0, which the update and dispose blocks cast
                // back to the renderer type. Zoom is limited to between 1x and 5x, with no
                // over-pinch.
                layout.addView(
                    rendererView)
                layout.setOverPinchable(false);
                layout.setMaxZoom(5.0f);
                layout.setMinZoom(1.0f);
                layout.setHasClickableChildren(true)
                // Every touch on the layout goes to the gesture detector, and the detector's
                // result is returned as the listener's result.
                layout.setOnTouchListener { view: View, motionEvent: MotionEvent ->
                    simpleGestureDetector.onTouchEvent(motionEvent)
                }
                layout.setAlignment(Gravity.TOP or Gravity.LEFT);

            }
            zoomLayout = layout
            layout
        },
        modifier = modifier,
        update = { view ->
            Log.d("MeetingZoomLayout", "MeetingZoomLayout() update called")
            meetingVideo.videoTrack.addSink(meetingVideo.videoSink)
            view.getChildAt(0).layoutParams.width = width.value
            view.getChildAt(0).layoutParams.height = height.value
            view.getChildAt(0).setForegroundGravity(Gravity.CENTER)
            (view.getChildAt(0) as RTCPVideoTextureView).setTarget(meetingVideo.videoSink)
            (view.getChildAt(0) as RTCPVideoTextureView).setMirror(false)

        }
    )
    // On leaving composition, child 0 is released and removed, and only the sink's primarySink is
    // cleared. The callback and secondarySink are left untouched here.
    DisposableEffect(Unit) {
        Log.d("MeetingZoomLayout", "MeetingZoomLayout() disposable called")
        // Adds the track to the sink when the effect enters composition, on top of the factory's
        // own addSink call.
        meetingVideo.videoTrack.addSink(meetingVideo.videoSink)
        onDispose {
            Log.d("MeetingZoomLayout", "Meeting video renderer on release called")
            (zoomLayout.getChildAt(0) as RTCPVideoTextureView).release()
            zoomLayout.removeAllViews()
            currentMeetingVideo.videoSink.primarySink = null
        }
    }
}

/**
 * Nothing to set up before MeetingZoomLayout's view exists: its ZoomLayout is configured in the
 * AndroidView factory (alignment, zoom limits, touch handling).
 */
@Composable
private fun PrepareZoomLayout() {
}
