package app.media

/**
 * Hears the events of a [PeerConnectionWrapper]. A data-only connection has no use for remote
 * tracks, so onAddTrack and onRemoveTrack need no body there.
 */
interface PeerConnectionObserver {
    fun onIceCandidate(iceCandidate: IceCandidateWrapper)

    fun onTrack(trackEvent: TrackEventWrapper)

    fun onIceCandidatesRemoved(iceCandidates: List<IceCandidateWrapper>)

    fun onIceGatheringChange(iceGatheringState: IceGatheringState)

    fun onDataChannel(dataChannel: DataChannelWrapper)

    fun onIceConnectionChange(iceConnectionState: IceConnectionState)

    fun onConnectionChange(peerConnectionState: OtherState)

    fun onSignalingChange(signalingState: SignalingState)

    fun onAddTrack(rtpReceiver: RtpReceiverWrapper) {}

    fun onRemoveTrack(rtpReceiver: RtpReceiverWrapper) {}

    fun onRenegotiationNeeded()

    fun onStandardizedIceConnectionChange(iceConnectionState: IceConnectionState)
}
