/*
 * Displays WebRTC video frames in a TextureView by handing each frame to an inner EglRenderer
 * subclass that draws onto the view's SurfaceTexture. That inner renderer reports the first frame
 * and each resolution or rotation change back to the outer view, which receives them as its own
 * RendererEvents. The outer view then works out a rotated frame size on the main thread and
 * requests layout, so onMeasure can size the view and pass the layout aspect ratio back to the
 * renderer. TextureView surface callbacks are forwarded to the inner renderer, which draws only
 * after a surface has become available. init must run on the main thread before frames arrive, and
 * release tears the renderer down.
 */
package renderer

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.graphics.SurfaceTexture
import android.os.Looper
import android.util.AttributeSet
import android.view.TextureView
import android.view.View
import app.protocol.VideoStreamMonitor
import java.util.concurrent.CountDownLatch
import org.webrtc.EglBase
import org.webrtc.EglRenderer
import org.webrtc.GlRectDrawer
import org.webrtc.Logging
import org.webrtc.RendererCommon
import org.webrtc.RendererCommon.GlDrawer
import org.webrtc.RendererCommon.RendererEvents
import org.webrtc.RendererCommon.ScalingType
import org.webrtc.RendererCommon.VideoLayoutMeasure
import org.webrtc.ThreadUtils
import org.webrtc.VideoFrame
import org.webrtc.VideoSink

/**
 * The view acts as its own surface texture listener, as a sink for incoming frames, and as the
 * events listener of its inner renderer.
 */
abstract class TextureViewRenderer : TextureView, TextureView.SurfaceTextureListener, VideoSink,
    RendererCommon.RendererEvents {
    // Cached resource name.
    private val resourceName: String
    /**
     * Computes the measured view size from the measure specs, the rotated frame size and the
     * scaling type.
     */
    private val layoutMeasure = VideoLayoutMeasure()
    private val eglRenderer: TextureEglRenderer
    private var rendererEvents: RendererEvents? = null
    private var measured = false

    private var videoSink: VideoSink? = null
    private var mirror = false
    /**
     * Requested surface size computed by updateSurfaceSize, or 0x0 when there is nothing to
     * request; onSurfaceTextureSizeChanged also overwrites it with the actual size.
     */
    private var surfaceWidth = 0
    private var surfaceHeight = 0
    /**
     * Frame size as delivered, before rotation, kept so the rotation can be applied again when the
     * screen rotation or a flag changes.
     */
    private var frameWidth = 0
    private var frameHeight = 0
    private var maxTextureSize = 0
    /**
     * Frame size after rotation, which drives measuring and the surface size; 0 means no frame
     * size is known yet.
     */
    var rotatedFrameWidth = 0
    var rotatedFrameHeight = 0
    private var rotateTextureWithScreen = false
    private var screenRotation = 0
    /**
     * Rotation in degrees from the last resolution report; 0 and ±180 keep the frame's width and
     * height, any other value swaps them.
     */
    var textureRotation = 0
    var useCameraRotation = false
        set(value) {
            // The rotated size is recomputed only on a real change, so setting the same value
            // never schedules a layout pass.
            if (field != value) {
                field = value
                updateRotatedSize()
            }
        }

    // TextureView whose surface texture is also used as an EGL surface of the renderer.
    private var backgroundRenderer: TextureView? = null
    private var enableHardwareScaler = false
    /**
     * Holds the most recent scheduled size update until it runs; the runnable clears this at its
     * start.
     */
    var updateScreenRunnable: Runnable? = null

    /**
     * A null context throws here. The resource name must exist before the renderer is built
     * because it becomes the renderer's name.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        resourceName = getResourceName()
        eglRenderer = TextureEglRenderer(resourceName)
        surfaceTextureListener = this
    }

    /**
     * Views without a resource entry for their id fall back to an empty name instead of throwing.
     */
    private fun getResourceName(): String {
        return try {
            resources.getResourceEntryName(id)
        } catch (e: Resources.NotFoundException) {
            ""
        }
    }

    private fun log(string: String) {
        Logging.d("TextureViewRenderer", "$resourceName: $string")
    }

    /**
     * Runs inline on the main thread and otherwise posts to this view's queue, so size fields and
     * layout requests are only touched on the main thread.
     */
    private fun runOnMainThread(runnable: Runnable) {
        if (Thread.currentThread() === Looper.getMainLooper().getThread()) {
            runnable.run()
        } else {
            post(runnable)
        }
    }

    // Update the requested surface size if `enableHardwareScaler` is true.
    private fun updateSurfaceSize() {
        ThreadUtils.checkIsOnMainThread()
        // Proceeds only when hardware scaling is on and both the rotated frame size and the
        // laid-out view size are known; otherwise the requested size is reset below.
        if (enableHardwareScaler && rotatedFrameWidth != 0 && rotatedFrameHeight != 0 && getWidth() != 0 && getHeight() != 0) {
            val layoutAspectRatio =
                getWidth().toFloat() / getHeight()
            val frameAspectRatio =
                rotatedFrameWidth.toFloat() / rotatedFrameHeight.toFloat()
            val drawnFrameWidth: Int
            val drawnFrameHeight: Int
            // Crops the frame to the view's aspect ratio. Example: a 1080x1920 view (0.5625) with
            // a 1280x720 frame (1.78) gives 405x720 drawn, then min with the view size keeps
            // 405x720.
            if (frameAspectRatio > layoutAspectRatio) {
                drawnFrameWidth = (rotatedFrameHeight.toFloat() * layoutAspectRatio).toInt()
                drawnFrameHeight = rotatedFrameHeight
            } else {
                drawnFrameWidth = rotatedFrameWidth
                drawnFrameHeight = (rotatedFrameWidth.toFloat() / layoutAspectRatio).toInt()
            }
            // Aspect ratio of the drawn frame and the view is the same.
            val width: Int = Math.min(getWidth(), drawnFrameWidth)
            val height: Int = Math.min(getHeight(), drawnFrameHeight)
            log(
                "updateSurfaceSize. Layout size: " + getWidth() + "x" + getHeight()
                        + ", frame size: " + rotatedFrameWidth + "x" + rotatedFrameHeight
                        + ", requested surface size: " + width + "x" + height
                        + ", old surface size: " + surfaceWidth + "x" + surfaceHeight
            )
            if (width != surfaceWidth || height != surfaceHeight) {
                surfaceWidth = width
                surfaceHeight = height
            }
        } else {
            // Both are reset to 0 when scaling is off or any size is unknown.
            surfaceWidth = 0
            surfaceHeight = surfaceWidth
        }
    }

    /**
     * Set the rotated frame size.
     */
    private fun updateRotatedSize() {
        // Nothing can be rotated until a resolution report has stored the frame size.
        if (frameWidth == 0 || frameHeight == 0) {
            return
        }
        val rotatedWidth: Int
        val rotatedHeight: Int
        if (rotateTextureWithScreen) {
            // With camera rotation, only screen rotation 0 swaps the sides: a 640x480 frame
            // becomes 480x640, while any other screen rotation keeps 640x480.
            if (useCameraRotation) {
                val frameRotation: Int = screenRotation
                rotatedWidth = if (frameRotation == 0) frameHeight else frameWidth
                rotatedHeight = if (frameRotation == 0) frameWidth else frameHeight
            } else {
                rotatedWidth =
                    if (textureRotation == 0 || textureRotation == 180 || textureRotation == -180) frameWidth else frameHeight
                rotatedHeight =
                    if (textureRotation == 0 || textureRotation == 180 || textureRotation == -180) frameHeight else frameWidth
            }
        } else {
            // Same rule as the branch above: rotations 0 and ±180 keep the sides, and 90, 270 or
            // -90 swap them.
            rotatedWidth =
                if (textureRotation == -180 || textureRotation == 0 || textureRotation == 180) frameWidth else frameHeight
            rotatedHeight =
                if (textureRotation == -180 || textureRotation == 0 || textureRotation == 180) frameHeight else frameWidth
        }
        // An update is scheduled only when the rotated size actually changes, which avoids layout
        // passes that would change nothing.
        if (rotatedFrameWidth != rotatedWidth || rotatedFrameHeight != rotatedHeight) {
            val runnable = Runnable {
                updateScreenRunnable = null
                rotatedFrameWidth = rotatedWidth
                rotatedFrameHeight = rotatedHeight
                updateSurfaceSize()
                requestLayout()
            }
            updateScreenRunnable = runnable
            runOnMainThread(runnable)
        }
    }

    /**
     * Initialize this class, sharing resources with `sharedContext`. The custom `drawer`
     * will be used for drawing frames on the EGLSurface.
     */
    fun init(
        sharedContext: EglBase.Context?, rendererEvents: RendererEvents?,
        configAttributes: IntArray? = EglBase.CONFIG_PLAIN, drawer: GlDrawer? = GlRectDrawer()
    ) {
        ThreadUtils.checkIsOnMainThread()
        this.rendererEvents = rendererEvents
        // Clears the rotated size so measuring before the first frame works without a frame size.
        rotatedFrameWidth = 0
        rotatedFrameHeight = 0
        // Passing this view as the listener routes the inner renderer's reports to
        // onFirstFrameRendered and onFrameResolutionChanged below.
        eglRenderer.init(sharedContext, this, configAttributes, drawer)
    }

    open fun release() {
        eglRenderer.release()
    }

    override fun onFirstFrameRendered() {
        if (rendererEvents != null) {
            rendererEvents!!.onFirstFrameRendered()
        }
    }

    /**
     * Every frame goes to the inner renderer, which reports size changes and decides whether to
     * draw it.
     */
    override fun onFrame(frame: VideoFrame) {
        eglRenderer.onFrame(frame)
    }

    /**
     * Called by the inner renderer while it holds its lock, on whichever thread delivered the
     * frame, so the size updates are moved to the main thread.
     */
    override fun onFrameResolutionChanged(
        videoWidth: Int,
        videoHeight: Int,
        rotation: Int
    ) {
        if (rendererEvents != null) {
            rendererEvents!!.onFrameResolutionChanged(videoWidth, videoHeight, rotation)
        }
        val rotatedWidth: Int
        val rotatedHeight: Int
        // The rotation is stored at once on the calling thread, while the frame sizes are stored
        // later inside the runnable.
        textureRotation = rotation
        if (rotateTextureWithScreen) {
            if (useCameraRotation) {
                val frameRotation: Int = screenRotation
                rotatedWidth = if (frameRotation == 0) videoHeight else videoWidth
                rotatedHeight = if (frameRotation == 0) videoWidth else videoHeight
            } else {
                rotatedWidth = if (rotation == 0 || rotation == 180 || rotation == -180) videoWidth else videoHeight
                rotatedHeight = if (rotation == 0 || rotation == 180 || rotation == -180) videoHeight else videoWidth
            }
        } else {
            // Rotations 0 and ±180 keep the buffer sides; for example 640x480 at rotation 90
            // becomes 480x640.
            rotatedWidth = if (rotation == -180 || rotation == 0 || rotation == 180) videoWidth else videoHeight
            rotatedHeight = if (rotation == -180 || rotation == 0 || rotation == 180) videoHeight else videoWidth
        }
        // Run immediately on the main thread, otherwise post the update to it.
        val runnable = Runnable {
            updateScreenRunnable = null
            // Unrotated sizes are stored so updateRotatedSize can reapply a later screen rotation.
            frameWidth = videoWidth
            frameHeight = videoHeight
            rotatedFrameWidth = rotatedWidth
            rotatedFrameHeight = rotatedHeight
            updateSurfaceSize()
            requestLayout()
        }
        updateScreenRunnable = runnable
        runOnMainThread(runnable)
    }

    override fun onMeasure(
        widthSpec: Int,
        heightSpec: Int
    ) {
        ThreadUtils.checkIsOnMainThread()
        // Refreshes the rotated size before measuring; on the main thread that update runs inline,
        // so the values below are current.
        if (!measured && rotateTextureWithScreen) {
            updateRotatedSize()
        }
        val size: Point
        // A positive maxTextureSize caps each spec's size while keeping its mode; 0 or less leaves
        // the specs untouched.
        if (maxTextureSize > 0) {
            // Clamp size to `maxTextureSize`.
            val maxSizeWidth: Int =
                Math.min(maxTextureSize, View.MeasureSpec.getSize(widthSpec))
            val maxSizeHeight: Int =
                Math.min(maxTextureSize, View.MeasureSpec.getSize(heightSpec))
            val measureSpecWidth = View.MeasureSpec.makeMeasureSpec(
                maxSizeWidth, View.MeasureSpec.getMode(widthSpec)
            )
            val measureSpecHeight = View.MeasureSpec.makeMeasureSpec(
                maxSizeHeight, View.MeasureSpec.getMode(heightSpec)
            )
            size = layoutMeasure.measure(
                measureSpecWidth, measureSpecHeight,
                rotatedFrameWidth, rotatedFrameHeight
            )
        } else {
            size = layoutMeasure.measure(
                widthSpec, heightSpec,
                rotatedFrameWidth, rotatedFrameHeight
            )
        }
        setMeasuredDimension(size.x, size.y)
        // The renderer only gets an aspect ratio once a frame size is known.
        if (rotatedFrameWidth != 0 && rotatedFrameHeight != 0) {
            eglRenderer.setLayoutAspectRatio(getMeasuredWidth().toFloat() / getMeasuredHeight())
        }
        updateSurfaceSize()
    }

    override fun onSurfaceTextureAvailable(
        surface: SurfaceTexture,
        width: Int,
        height: Int
    ) {
        ThreadUtils.checkIsOnMainThread()
        // Clearing the old requested size makes updateSurfaceSize start fresh for the new surface.
        surfaceWidth = 0
        surfaceHeight = 0
        updateSurfaceSize()
        eglRenderer.onSurfaceTextureAvailable(surface, width, height)
    }

    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
        if (videoSink != null) {
            (videoSink as VideoStreamMonitor).primarySink = null
            (videoSink as VideoStreamMonitor).secondarySink = null
        }
        // Blocks until the renderer has released its EGL surface. Returning true lets the
        // TextureView release the SurfaceTexture itself.
        eglRenderer.onSurfaceTextureDestroyed(surfaceTexture)
        return true
    }

    override fun onSurfaceTextureSizeChanged(
        surface: SurfaceTexture,
        width: Int,
        height: Int
    ) {
        // The actual size reported by the TextureView replaces the requested size.
        surfaceWidth = width
        surfaceHeight = height
        eglRenderer.onSurfaceTextureSizeChanged(surface, width, height)
    }

    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
        eglRenderer.onSurfaceTextureUpdated(surfaceTexture)
    }

    /**
     * Passes the frame rate limit on to the EGL renderer.
     */
    fun setFpsReduction(fps: Float) {
        // A rate of 0 also stops the inner renderer from reporting frame events, and any other
        // rate resumes them.
        eglRenderer.setFpsReduction(fps)
    }

    /**
     * Set if the video stream should be mirrored or not.
     */
    fun setMirror(mirror: Boolean) {
        // While rotateTextureWithScreen is set, the mirror flag is only stored and not passed to
        // the renderer.
        if (this.mirror != mirror) {
            this.mirror = mirror
            if (!rotateTextureWithScreen) {
                eglRenderer.setMirror(this.mirror)
            }
            updateSurfaceSize()
            requestLayout()
        }
    }

    /**
     * Set how the video will fill the allowed layout area.
     */
    fun setScalingType(scalingType: ScalingType?) {
        ThreadUtils.checkIsOnMainThread()
        layoutMeasure.setScalingType(scalingType)
        requestLayout()
    }

    /**
     * The texture view can be rotated.
     */
    override fun setRotation(rotation: Float) {
        super.setRotation(rotation)
    }

    /**
     * The texture view can be rotated on x plane.
     */
    override fun setRotationX(rotationX: Float) {
        super.setRotationX(rotationX)
    }

    /**
     * The texture view can be rotated on y plane.
     */
    override fun setRotationY(rotationY: Float) {
        super.setRotationY(rotationY)
    }

    /**
     * Only requests layout; onMeasure then recomputes the rotated size under the new flag.
     */
    fun setRotateTextureWithScreen(rotateTextureWithScreen: Boolean) {
        if (this.rotateTextureWithScreen != rotateTextureWithScreen) {
            this.rotateTextureWithScreen = rotateTextureWithScreen
            requestLayout()
        }
    }

    /**
     * Applied at once to the rotated size, which can schedule a relayout.
     */
    fun setScreenRotation(screenRotation: Int) {
        this.screenRotation = screenRotation
        updateRotatedSize()
    }

    /**
     * A non-null view lends its surface texture to the renderer as an EGL surface and replaces
     * that view's existing listener. Passing null releases the renderer's EGL surface at once,
     * which must happen on the main thread.
     */
    fun setBackgroundRenderer(backgroundRenderer: TextureView?) {
        this.backgroundRenderer = backgroundRenderer
        if (backgroundRenderer != null) {
            backgroundRenderer.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(
                    surfaceTexture: SurfaceTexture,
                    width: Int,
                    height: Int
                ) {
                    eglRenderer.createEglSurface(surfaceTexture)
                }

                override fun onSurfaceTextureSizeChanged(
                    surfaceTexture: SurfaceTexture,
                    width: Int,
                    height: Int
                ) {
                }

                override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
                    ThreadUtils.checkIsOnMainThread()
                    eglRenderer.releaseEglSurface(null)
                    // Returning false leaves releasing this SurfaceTexture to its owner, unlike
                    // the main surface, where the TextureView releases it.
                    return false
                }

                override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {}
            }
            // Returns early so a newly attached view does not trigger the release below.
            return
        }
        ThreadUtils.checkIsOnMainThread()
        eglRenderer.releaseEglSurface(null)
    }

    fun setEnableHardwareScaler(enableHardwareScaler: Boolean) {
        ThreadUtils.checkIsOnMainThread()
        this.enableHardwareScaler = enableHardwareScaler
        // Recomputed right away so the requested surface size matches the new setting.
        updateSurfaceSize()
    }

    fun setMaxTextureSize(maxTextureSize: Int) {
        // Takes effect only at the next measure pass, because no layout is requested here.
        this.maxTextureSize = maxTextureSize
    }

    companion object

    // EglRenderer that draws onto the SurfaceTexture of a TextureView.
    class TextureEglRenderer(name: String) : EglRenderer(name),
        TextureView.SurfaceTextureListener {
        // Callback for reporting renderer events.
        private var rendererEvents: RendererEvents? = null

        // While true, frame resolution changes are not reported.
        private var paused = false

        /**
         * Whether the first frame has been reported since the last init.
         */
        private var initialized = false

        // these dimensions are used as a cache to detect changes in resolution.
        private var lastWidth = 0
        /**
         * The cache holds rotated sizes plus rotation, so a change in rotation alone is also
         * reported.
         */
        private var lastHeight = 0
        private var lastRotation = 0
        /**
         * Frames are not drawn until a surface has been made available.
         */
        private var surfaceReady = false
        /**
         * Guards paused, initialized and the cached dimensions, which are written from the frame
         * thread as well as from the main thread.
         */
        private val lock = Any()
        private fun logD(string: String) {
            Logging.d("TextureEglRenderer", "$name: $string")
        }

        /**
         * While paused, neither the first-frame nor the resolution report is sent, so a change
         * during the pause is reported on the first frame after it.
         */
        private fun updateFrameDimensionsAndReportEvents(frame: VideoFrame) {
            synchronized(lock) {
                if (paused) {
                    return
                }
                if (!initialized) {
                    initialized = true
                    logD("Reporting first rendered frame.")
                    rendererEvents?.onFirstFrameRendered()
                }
                // The cache compares rotated sizes, but the report sends buffer sizes plus
                // rotation and the listener applies the rotation itself: buffer 640x480 at
                // rotation 90 is cached as 480x640 and reported as 640, 480, 90.
                if (lastWidth != frame.rotatedWidth || lastHeight != frame.rotatedHeight || lastRotation != frame.rotation) {
                    logD(
                        "Reporting frame resolution changed to " + frame.buffer.width + "x" + frame.buffer.height + " with rotation " +
                                frame.rotation
                    )
                    if (rendererEvents != null) {
                        rendererEvents!!.onFrameResolutionChanged(
                            frame.buffer.width,
                            frame.buffer.height,
                            frame.rotation
                        )
                    }
                    lastWidth = frame.rotatedWidth
                    lastHeight = frame.rotatedHeight
                    lastRotation = frame.rotation
                }
            }
        }

        override fun disableFpsReduction() {
            // Resumes event reporting before the base renderer resumes drawing.
            synchronized(lock) { paused = false }
            super.disableFpsReduction()
        }

        /**
         * Initialize this class, sharing resources with `sharedContext`.
         */
        fun init(
            sharedContext: EglBase.Context?, rendererEvents: RendererEvents?,
            configAttributes: IntArray?, drawer: GlDrawer?
        ) {
            ThreadUtils.checkIsOnMainThread()
            this.rendererEvents = rendererEvents
            // Resetting the cache means the first frame after any re-init is reported again, both
            // as the first frame and as a resolution change.
            synchronized(lock) {
                initialized = false
                lastWidth = 0
                lastHeight = 0
                lastRotation = 0
                surfaceReady = false
            }
            super.init(sharedContext, configAttributes, drawer)
        }

        /**
         * Events are reported even for frames that are not drawn; frames whose rotated width or
         * height is zero are never drawn.
         */
        override fun onFrame(frame: VideoFrame) {
            updateFrameDimensionsAndReportEvents(frame)
            if (surfaceReady && frame.rotatedWidth > 0 && frame.rotatedHeight > 0) {
                super.onFrame(frame)
            }
        }

        override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
            // The flag is set before the main-thread check and before the EGL surface is created.
            surfaceReady = true
            ThreadUtils.checkIsOnMainThread()
            createEglSurface(surfaceTexture)
        }

        override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
            ThreadUtils.checkIsOnMainThread()
            // Waits for the render thread to finish the release, so the caller's return of true
            // never lets the SurfaceTexture go while it is still in use.
            val completionLatch = CountDownLatch(1)
            releaseEglSurface { completionLatch.countDown() }
            ThreadUtils.awaitUninterruptibly(completionLatch)
            return true
        }

        /**
         * Only logs the new size; the view does its own resizing in onMeasure.
         */
        override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
            ThreadUtils.checkIsOnMainThread()
            logD("surfaceChanged: size: ${width}x$height")
        }

        override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {}

        override fun pauseVideo() {
            // Stops event reporting before the base renderer pauses.
            synchronized(lock) { paused = true }
            super.pauseVideo()
        }

        override fun setFpsReduction(fps: Float) {
            // Only a rate of exactly 0 pauses reporting; for example 15f resumes it.
            synchronized(lock) { paused = fps == 0f }
            super.setFpsReduction(fps)
        }

        /**
         * This base-class form delegates with no events listener, so calling it clears any
         * listener set earlier.
         */
        override fun init(
            sharedContext: EglBase.Context?,
            configAttributes: IntArray,
            drawer: GlDrawer
        ) {
            init(sharedContext, null, configAttributes, drawer)
        }

        companion object
    }
}
