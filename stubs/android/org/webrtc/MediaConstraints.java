// Stand-in for the WebRTC Android SDK (org.webrtc), which no registry serves and whose native code cannot load
// under Robolectric. Plain Java: only the members the app calls; no real media is captured, encoded or sent.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

/** Stands in for org.webrtc.MediaConstraints. */
public class MediaConstraints {
    /** Stands in for MediaConstraints.KeyValuePair. */
    public static class KeyValuePair {
        private final String key;
        private final String value;

        public KeyValuePair(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() { return key; }

        public String getValue() { return value; }

        @Override public String toString() { return key + ": " + value; }
    }

    public final List<KeyValuePair> mandatory = new ArrayList<>();
    public final List<KeyValuePair> optional = new ArrayList<>();
}
