// Stand-in for the WebRTC Android SDK (org.webrtc), which no registry serves and whose native code cannot load
// under Robolectric. Plain Java: only the members the app calls; no real media is captured, encoded or sent.
package org.webrtc;

import android.graphics.SurfaceTexture;

/** Stands in for org.webrtc.EglRenderer: keeps the renderer state and counts frames; draws nothing. */
public class EglRenderer implements VideoSink {
    protected final String name;
    private boolean initialized;
    private boolean hasSurface;
    private boolean mirror;
    private float layoutAspectRatio;
    private float fpsReduction = Float.POSITIVE_INFINITY;
    private long framesReceived;

    public EglRenderer(String name) {
        this.name = name;
    }

    public void init(EglBase.Context sharedContext, int[] configAttributes, RendererCommon.GlDrawer drawer) {
        initialized = true;
    }

    public void createEglSurface(SurfaceTexture surfaceTexture) {
        hasSurface = true;
    }

    public void releaseEglSurface(Runnable completionCallback) {
        hasSurface = false;
        if (completionCallback != null) {
            completionCallback.run();
        }
    }

    public void release() {
        initialized = false;
        hasSurface = false;
    }

    public void setMirror(boolean mirror) { this.mirror = mirror; }

    public void setLayoutAspectRatio(float layoutAspectRatio) { this.layoutAspectRatio = layoutAspectRatio; }

    public void setFpsReduction(float fps) { this.fpsReduction = fps; }

    public void disableFpsReduction() { setFpsReduction(Float.POSITIVE_INFINITY); }

    public void pauseVideo() { setFpsReduction(0f); }

    @Override
    public void onFrame(VideoFrame frame) {
        if (initialized) {
            framesReceived++;
        }
    }
}
