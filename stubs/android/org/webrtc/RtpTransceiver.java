// Stand-in for the WebRTC Android SDK (org.webrtc), which no registry serves and whose native code cannot load
// under Robolectric. Plain Java: only the members the app calls; no real media is captured, encoded or sent.
package org.webrtc;

/** Stands in for org.webrtc.RtpTransceiver: one media section (its mid) and its receiver. */
public class RtpTransceiver {
    private final RtpReceiver receiver;
    private final String mid;

    public RtpTransceiver(RtpReceiver receiver, String mid) {
        this.receiver = receiver;
        this.mid = mid;
    }

    public RtpReceiver getReceiver() { return receiver; }

    public String getMid() { return mid; }
}
