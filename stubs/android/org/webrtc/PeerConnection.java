// Stand-in for the WebRTC Android SDK (org.webrtc), which no registry serves and whose native code cannot load
// under Robolectric. Plain Java: only the members the app calls; no real media is captured, encoded or sent.
package org.webrtc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stands in for org.webrtc.PeerConnection: the ICE server description types the app builds. */
public class PeerConnection {
    public enum TlsCertPolicy { TLS_CERT_POLICY_SECURE, TLS_CERT_POLICY_INSECURE_NO_CHECK }

    /** Stands in for PeerConnection.IceServer. */
    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;
        public final TlsCertPolicy tlsCertPolicy;
        public final String hostname;
        public final List<String> tlsAlpnProtocols;
        public final List<String> tlsEllipticCurves;

        private IceServer(Builder b) {
            urls = b.urls;
            username = b.username;
            password = b.password;
            tlsCertPolicy = b.tlsCertPolicy;
            hostname = b.hostname;
            tlsAlpnProtocols = b.tlsAlpnProtocols;
            tlsEllipticCurves = b.tlsEllipticCurves;
        }

        public static Builder builder(String uri) {
            return new Builder(Collections.singletonList(uri));
        }

        public static Builder builder(List<String> urls) {
            return new Builder(urls);
        }

        @Override public String toString() { return urls + " [" + username + ":" + password + "] [" + tlsCertPolicy + "]"; }

        /** Stands in for IceServer.Builder. */
        public static class Builder {
            private final List<String> urls;
            private String username = "";
            private String password = "";
            private TlsCertPolicy tlsCertPolicy = TlsCertPolicy.TLS_CERT_POLICY_SECURE;
            private String hostname = "";
            private List<String> tlsAlpnProtocols;
            private List<String> tlsEllipticCurves;

            private Builder(List<String> urls) {
                if (urls == null || urls.isEmpty()) {
                    throw new IllegalArgumentException("urls == null || urls.isEmpty(): " + urls);
                }
                this.urls = new ArrayList<>(urls);
            }

            public Builder setUsername(String username) { this.username = username; return this; }

            public Builder setPassword(String password) { this.password = password; return this; }

            public Builder setTlsCertPolicy(TlsCertPolicy tlsCertPolicy) { this.tlsCertPolicy = tlsCertPolicy; return this; }

            public Builder setHostname(String hostname) { this.hostname = hostname; return this; }

            public Builder setTlsAlpnProtocols(List<String> tlsAlpnProtocols) { this.tlsAlpnProtocols = tlsAlpnProtocols; return this; }

            public Builder setTlsEllipticCurves(List<String> tlsEllipticCurves) { this.tlsEllipticCurves = tlsEllipticCurves; return this; }

            public IceServer createIceServer() { return new IceServer(this); }
        }
    }
}
