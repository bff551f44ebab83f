// Stand-in for the WebRTC Android SDK (org.webrtc), which no registry serves and whose native code cannot load
// under Robolectric. Plain Java: only the members the app calls; no real media is captured, encoded or sent.
package org.webrtc;

/** Stands in for org.webrtc.MediaSource. */
public class MediaSource {
    public enum State { INITIALIZING, LIVE, ENDED, MUTED }

    private State state = State.LIVE;

    public State state() { return state; }

    public void dispose() { state = State.ENDED; }
}
