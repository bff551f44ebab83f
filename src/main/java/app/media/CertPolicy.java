package app.media;

/**
 * TLS certificate policy of an ICE server, mapped onto PeerConnection.TlsCertPolicy by
 * TlsCertPolicyMapper.
 */
public enum CertPolicy {
    TlsCertPolicySecure,
    TlsCertPolicyInsecureNoCheck
}
