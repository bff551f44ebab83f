// Stand-in for the WebRTC Android SDK (org.webrtc), which no registry serves and whose native code cannot load
// under Robolectric. Plain Java: only the members the app calls; no real media is captured, encoded or sent.
package org.webrtc;

import java.nio.ByteBuffer;

/** Stands in for org.webrtc.DataChannel: a local channel that accepts sends while open; nothing leaves the process. */
public class DataChannel {
    /** Stands in for DataChannel.Init. */
    public static class Init {
        public boolean ordered = true;
        public int maxRetransmitTimeMs = -1;
        public int maxRetransmits = -1;
        public String protocol = "";
        public boolean negotiated;
        public int id = -1;
    }

    /** Stands in for DataChannel.Buffer. */
    public static class Buffer {
        public final ByteBuffer data;
        public final boolean binary;

        public Buffer(ByteBuffer data, boolean binary) {
            this.data = data;
            this.binary = binary;
        }
    }

    /** Stands in for DataChannel.Observer. */
    public interface Observer {
        void onBufferedAmountChange(long previousAmount);

        void onStateChange();

        void onMessage(Buffer buffer);
    }

    public enum State { CONNECTING, OPEN, CLOSING, CLOSED }

    private final String label;
    private State state = State.CONNECTING;
    private Observer observer;

    public DataChannel(String label) {
        this.label = label;
    }

    public String label() { return label; }

    public State state() { return state; }

    public void registerObserver(Observer observer) { this.observer = observer; }

    public void unregisterObserver() { this.observer = null; }

    /** Moves the channel to a state and tells the observer, as the native side does. */
    public void setState(State newState) {
        state = newState;
        Observer current = observer;
        if (current != null) {
            current.onStateChange();
        }
    }

    public boolean send(Buffer buffer) {
        return state == State.OPEN;
    }

    public void close() { setState(State.CLOSED); }

    public void dispose() {
        state = State.CLOSED;
        observer = null;
    }
}
