package app.media

import app.protocol.Login
import org.webrtc.PeerConnection

/**
 * How a [PeerConnectionWrapper] is built: its TURN servers (each [Login] is one group of URLs with
 * its user name and credential), the SDP dialect and the bundle policy.
 */
class PeerConnectionConfig(
    val iceServers: List<Login>,
    val sdpSemantics: SdpSemantics,
    val bundlePolicy: BundlePolicy
) {
    internal fun toNative(): PeerConnection.RTCConfiguration {
        val servers = iceServers.map { login ->
            IceServerWrapper(
                login.servers, login.userName, login.credential,
                CertPolicy.TlsCertPolicySecure, "", null, null
            ).iceServer
        }
        return PeerConnection.RTCConfiguration(servers).also {
            it.sdpSemantics = sdpSemantics.native
            it.bundlePolicy = when (bundlePolicy) {
                BundlePolicy.Balanced -> PeerConnection.BundlePolicy.BALANCED
                BundlePolicy.MaxBundle -> PeerConnection.BundlePolicy.MAXBUNDLE
                BundlePolicy.MaxCompat -> PeerConnection.BundlePolicy.MAXCOMPAT
            }
        }
    }
}
