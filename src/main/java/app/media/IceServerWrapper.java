/*
 * Wraps a WebRTC ICE server description, built either from an existing IceServer or from urls,
 * credentials, a CertPolicy, a hostname and optional TLS lists. buildIceServer checks the required
 * values, converts the CertPolicy through TlsCertPolicyMapper and runs the WebRTC builder. The
 * wrapper only exposes the result and its text form.
 */
package app.media;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.webrtc.PeerConnection;

public final class IceServerWrapper {
   private final PeerConnection.IceServer iceServer;

   public IceServerWrapper(PeerConnection.IceServer server) {
      Intrinsics.checkNotNullParameter(server, "native");
      this.iceServer = server;
   }

   // Each set bit of mask replaces the matching optional argument with its default value.
   public IceServerWrapper(List urls, String username, String password, CertPolicy tlsCertPolicy, String hostname, List tlsAlpnProtocols, List tlsEllipticCurves, int mask, DefaultConstructorMarker marker) {
      // Bit 1 belongs to urls, which has no default, so urls always passes through as given.
      // Example: mask 6 sets both username and password to an empty string and keeps every other
      // argument.
      this(urls, (mask & 2) != 0 ? "" : username, (mask & 4) != 0 ? "" : password, (mask & 8) != 0 ? CertPolicy.TlsCertPolicySecure : tlsCertPolicy, (mask & 16) != 0 ? "" : hostname, (mask & 32) != 0 ? null : tlsAlpnProtocols, (mask & 64) != 0 ? null : tlsEllipticCurves);
   }

   public IceServerWrapper(List urls, String username, String password, CertPolicy tlsCertPolicy, String hostname, List tlsAlpnProtocols, List tlsEllipticCurves) {
      this(buildIceServer(urls, username, password, tlsCertPolicy, hostname, tlsAlpnProtocols, tlsEllipticCurves));
   }

   private static final PeerConnection.IceServer buildIceServer(List urls, String username, String password, CertPolicy tlsCertPolicy, String hostname, List tlsAlpnProtocols, List tlsEllipticCurves) {
      Intrinsics.checkNotNullParameter(urls, "urls");
      Intrinsics.checkNotNullParameter(username, "username");
      Intrinsics.checkNotNullParameter(password, "password");
      Intrinsics.checkNotNullParameter(tlsCertPolicy, "tlsCertPolicy");
      Intrinsics.checkNotNullParameter(hostname, "hostname");
      // tlsAlpnProtocols and tlsEllipticCurves are not null-checked above, so a null list reaches
      // the builder as given.
      PeerConnection.IceServer server = PeerConnection.IceServer.builder(urls).setUsername(username).setPassword(password).setTlsCertPolicy(TlsCertPolicyMapper.toTlsCertPolicy(tlsCertPolicy)).setHostname(hostname).setTlsAlpnProtocols(tlsAlpnProtocols).setTlsEllipticCurves(tlsEllipticCurves).createIceServer();
      Intrinsics.checkNotNullExpressionValue(server, "createIceServer(...)");
      return server;
   }

   public final PeerConnection.IceServer getIceServer() {
      return this.iceServer;
   }

   @Override
   public String toString() {
      String text = this.iceServer.toString();
      Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
      return text;
   }
}
