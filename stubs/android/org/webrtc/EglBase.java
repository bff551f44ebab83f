// Stand-in for the WebRTC Android SDK (org.webrtc), which no registry serves and whose native code cannot load
// under Robolectric. Plain Java: only the members the app calls; no real media is captured, encoded or sent.
package org.webrtc;

/** Stands in for org.webrtc.EglBase: an EGL context holder; this one owns no EGL objects. */
public interface EglBase {
    int[] CONFIG_PLAIN = new int[0];
    int[] CONFIG_RGBA = new int[0];

    /** Stands in for EglBase.Context: the shared context handed to renderers and codec factories. */
    interface Context {
        long getNativeEglContext();
    }

    static EglBase create() {
        return new EglBase() {
            private final Context context = () -> 0L;
            private boolean released;

            @Override public Context getEglBaseContext() { return context; }
            @Override public void detachCurrent() { }
            @Override public void release() { released = true; }
        };
    }

    Context getEglBaseContext();

    void detachCurrent();

    void release();
}
