// Stand-in for the WebRTC Android SDK (org.webrtc), which no registry serves and whose native code cannot load
// under Robolectric. Plain Java: only the members the app calls; no real media is captured, encoded or sent.
package org.webrtc;

/** Stands in for org.webrtc.IceCandidate. */
public class IceCandidate {
    public final String sdpMid;
    public final int sdpMLineIndex;
    public final String sdp;
    public final String serverUrl = "";

    public IceCandidate(String sdpMid, int sdpMLineIndex, String sdp) {
        this.sdpMid = sdpMid;
        this.sdpMLineIndex = sdpMLineIndex;
        this.sdp = sdp;
    }

    @Override public String toString() { return sdpMid + ":" + sdpMLineIndex + ":" + sdp; }
}
