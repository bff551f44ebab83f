/*
 * A TextureViewRenderer that can be bound to a VideoStreamMonitor as its primary or secondary
 * sink. Its renderer setup through init3 runs once until release. init3 passes renderer events to
 * a FrameListener through RenderEventsForwarder, and a repeat call only reports a first frame.
 * setTarget and setBackground detach the view from the monitor it was last bound to before binding
 * it to the new one.
 */
package renderer;

import android.content.Context;
import android.util.AttributeSet;

import app.protocol.VideoStreamMonitor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.webrtc.EglBase;
import org.webrtc.RendererCommon;

public final class RendererView extends TextureViewRenderer {
    /**
     * True between the first init3 and release; guards against setting the renderer up twice.
     */
    private boolean initiated;
    private VideoStreamMonitor proxySink;

    public final boolean getInitiated() {
        return this.initiated;
    }

    /**
     * Kotlin default-argument constructor: when bit 2 of the mask is set, attrs was omitted and
     * null is used.
     */
    public RendererView(Context context, AttributeSet attrs, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i & 2) != 0 ? null : attrs);
    }

    public final void setInitiated(boolean initiated) {
        this.initiated = initiated;
    }

    /**
     * Takes the primary slot of the given monitor after clearing the primary slot of the previous
     * one; checkNotNullParameter throws on null, so a monitor is required.
     */
    public final void setTarget(VideoStreamMonitor videoStreamMonitor) {
        Intrinsics.checkNotNullParameter(videoStreamMonitor, "proxySink");
        VideoStreamMonitor videoStreamMonitor2 = this.proxySink;
        if (videoStreamMonitor2 != null) {
            videoStreamMonitor2.setPrimarySink(null);
        }
        this.proxySink = videoStreamMonitor;
        if (videoStreamMonitor != null) {
            videoStreamMonitor.setPrimarySink(this);
        }
    }

    /**
     * Counterpart of setTarget for the secondary slot; the old monitor's secondary slot is cleared
     * unconditionally.
     */
    public final void setBackground(VideoStreamMonitor videoStreamMonitor) {
        Intrinsics.checkNotNullParameter(videoStreamMonitor, "proxySink");
        VideoStreamMonitor videoStreamMonitor2 = this.proxySink;
        if (videoStreamMonitor2 != null) {
            // Only a primary slot this view fills is cleared; another view may feed from it.
            if (videoStreamMonitor2.getPrimarySink() == this) {
                videoStreamMonitor2.setPrimarySink(null);
            }
            videoStreamMonitor2.setSecondarySink(null);
        }
        this.proxySink = videoStreamMonitor;
        if (videoStreamMonitor != null) {
            videoStreamMonitor.setSecondarySink(this);
        }
    }

    @Override
    public void release() {
        // Resetting the flag lets the next init3 run the full setup again.
        this.initiated = false;
        super.release();
    }

    public final void init3(EglBase.Context context, FrameListener frameListener, RendererCommon.ScalingType scalingType) {
        if (!this.initiated) {
            this.initiated = true;
            setScalingType(scalingType);
            if (context != null) {
                init(context, new RenderEventsForwarder(frameListener), EglBase.CONFIG_PLAIN, new org.webrtc.GlRectDrawer());
            }
        } else if (frameListener != null) {
            frameListener.onFirstFrame();
        }
        // These settings are applied on every call, whether or not setup ran.
        setFpsReduction(30.0f);
        setEnableHardwareScaler(true);
    }

    public RendererView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The form Kotlin callers use (RendererView(context)): no attributes.
     */
    public RendererView(Context context) {
        this(context, null);
    }

    /**
     * init3 under the name Kotlin callers use (init(eglContext, frameListener, scalingType)).
     */
    public final void init(EglBase.Context context, FrameListener frameListener, RendererCommon.ScalingType scalingType) {
        init3(context, frameListener, scalingType);
    }

    /**
     * Adapts WebRTC renderer events to FrameListener and ignores them when no listener was given.
     */
    public static final class RenderEventsForwarder implements RendererCommon.RendererEvents {
        final FrameListener listener;

        RenderEventsForwarder(FrameListener frameListener) {
            this.listener = frameListener;
        }

        @Override
        public void onFirstFrameRendered() {
            FrameListener frameListener = this.listener;
            if (frameListener != null) {
                frameListener.onFirstFrame();
            }
        }

        @Override
        public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
            FrameListener frameListener = this.listener;
            if (frameListener != null) {
                frameListener.onFrameResolutionChanged(videoWidth, videoHeight, rotation);
            }
        }
    }
}
