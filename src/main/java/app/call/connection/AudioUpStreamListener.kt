/*
 * Forwards the audio upstream connection's callbacks as MeetingMediaData events into the producer
 * channel, and sends an OFFER when local media is ready. On connection, it checks whether video
 * (unless audio-only), audio media, the data channel and any active screen share are all up. It
 * then reports completion through sendStateUpdate and sets the shared videoConnected flag.
 * Together with audioConnected or grid layout, that flag triggers meetingStreams.listener.
 */
package app.call.connection

import app.media.IceCandidateWrapper
import app.meeting2.LayoutMode
import app.meeting.PermissionChecker
import kotlinx.coroutines.channels.ProducerScope
import app.remote.RTCPLog.Action
import app.remote.RTCPLog.AdditionalInfo2
import app.remote.RTCPLog.Status
import rtcp.logging.RtcpLog

class AudioUpStreamListener(
    private val streamEventSink: ProducerScope<MeetingMediaData>,
    private val meetingStreams: MeetingStreams,
    private val action: Action
) : UpStreamConnection.ConnectionListener {

    override fun onFailed() {
        RtcpLog.debug(message = "startAudioUpStreamConnection: onFailed called")
        streamEventSink.trySend(MeetingMediaData(mediaOperation = MediaOperation.FAILED))
    }

    /**
     * Unlike the downstream check, audio permission and the audio connection are not consulted
     * here; instead, audio media must report connected. As with the other listeners, audioOnly()
     * alone satisfies the video part because && binds tighter than ||.
     */
    override fun onConnected2(reconnection: Boolean) {
        RtcpLog.debug(message = "startAudioUpStreamConnection: onConnected() called with: reconnection = $reconnection")
        streamEventSink.trySend(
            MeetingMediaData(
                mediaOperation = MediaOperation.CONNECTED,
                reconnection = reconnection
            )
        )

        // Every required stream is up; the screen share only counts while its peer connection is active
        val isConditionMet = (meetingStreams.audioOnly() || (PermissionChecker.isCameraDenied() || (!meetingStreams.isVideoConnectionOpen() || meetingStreams.videoConnection?.isConnected() == true)) &&
                (meetingStreams.videoStream?.isMediaConnected() ?: false)) &&
                (meetingStreams.audioStream?.isMediaConnected() ?: false) &&
                (meetingStreams.dataChannel?.isConnected() ?: false) &&
                ((!(meetingStreams.screenShareStream?.hasPeerConnection() ?: false)) || (meetingStreams.screenShareStream?.isMediaConnected() ?: false))


        // A reconnection reports RECONNECT with AudioUpstream info regardless of the other
        // streams. Otherwise, ENABLE_AUDIO completes as soon as this callback arrives, while any
        // other action waits for every stream.
        if (reconnection) {
            meetingStreams.sendStateUpdate(
                Action.RECONNECT,
                Status.COMPLETED,
                AdditionalInfo2.AudioUpstream(),
                true
            )
        } else if (action == Action.ENABLE_AUDIO || isConditionMet) {

            meetingStreams.sendStateUpdate(action, Status.COMPLETED, notify = true)
        }
        // Example: with ENABLE_AUDIO and the data channel still down, completion is reported above
        // but this block is skipped, so videoConnected stays unchanged.
        if (isConditionMet) {
            meetingStreams.videoConnected = true
            if (meetingStreams.meetingLayout() == LayoutMode.GRID || meetingStreams.audioConnected) {
                meetingStreams.listener.invoke()
            }
        }
    }

    override fun onMediaReady(
        sdp: String,
        iceCandidate: IceCandidateWrapper,
        reconnection: Boolean,
        retry: Boolean
    ) {
        RtcpLog.debug(message = "startAudioUpStreamConnection: onOfferCreated() called with: sdp = $sdp, iceCandidate = $iceCandidate, reconnection = $reconnection")
        streamEventSink.trySend(
            MeetingMediaData(
                mediaOperation = MediaOperation.OFFER, sdp = sdp, reconnection = reconnection, retry = retry,
                iceCandidate = iceCandidate
            )
        )
    }
}
