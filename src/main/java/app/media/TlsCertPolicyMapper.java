/*
 * Converts the app's CertPolicy into the WebRTC TlsCertPolicy through a static mapping, which
 * IceServerWrapper uses.
 */
package app.media;

import kotlin.NoWhenBranchMatchedException;

import org.webrtc.PeerConnection;

public abstract class TlsCertPolicyMapper {
   private static final PeerConnection.TlsCertPolicy mapTlsCertPolicy(CertPolicy policy) {
      PeerConnection.TlsCertPolicy result;
      switch(policy) {
      case TlsCertPolicySecure:
         result = PeerConnection.TlsCertPolicy.TLS_CERT_POLICY_SECURE;
         break;
      case TlsCertPolicyInsecureNoCheck:
         result = PeerConnection.TlsCertPolicy.TLS_CERT_POLICY_INSECURE_NO_CHECK;
         break;
      default:
         // Any other CertPolicy constant throws here; a null policy throws a NullPointerException
         // at the switch instead.
         throw new NoWhenBranchMatchedException();
      }

      return result;
   }

   public static final PeerConnection.TlsCertPolicy toTlsCertPolicy(CertPolicy policy) {
      return mapTlsCertPolicy(policy);
   }
}
