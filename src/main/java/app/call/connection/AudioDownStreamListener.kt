/*
 * Turns each callback of the audio downstream connection into a MeetingMediaData event sent into
 * the meeting's producer channel. On connection, it also decides whether every required stream is
 * up, reports completion through sendStateUpdate, and sets the shared videoConnected flag. That
 * flag pairs with audioConnected, which the data channel listener sets when video messages arrive.
 * Whichever of the two is set second invokes meetingStreams.listener, and in grid layout a full
 * connection alone invokes it.
 */
package app.call.connection

import app.media.IceCandidateWrapper
import app.meeting.PermissionChecker
import app.meeting2.LayoutMode
import kotlinx.coroutines.channels.ProducerScope
import app.remote.RTCPLog.Action
import app.remote.RTCPLog.AdditionalInfo2
import app.remote.RTCPLog.Status
import rtcp.logging.RtcpLog

class AudioDownStreamListener(
    private val streamEventSink: ProducerScope<MeetingMediaData>,
    private val meetingStreams: MeetingStreams,
    private val action: Action
) : DownStreamConnection.Listener {

    override fun onConnectionFailed() {
        RtcpLog.debug(message = "startAudioDownStreamConnection onFailed")
        // trySend never suspends: if the channel is full or closed, the event is dropped and the
        // failed result is ignored.
        streamEventSink.trySend(MeetingMediaData(mediaOperation = MediaOperation.FAILED))
    }

    /**
     * Because && binds tighter than ||, audioOnly() alone satisfies the video part. Otherwise both
     * the camera/connection check and video media must hold. Example: in an audio-only meeting
     * whose audio connection is closed, with the data channel connected and no screen-share peer
     * connection, the result is true without any video check.
     */
    override fun onReconnectStateChanged(reconnection: Boolean) {
        RtcpLog.debug(message = "startAudioDownStreamConnection onConnected reconnection $reconnection")
        streamEventSink.trySend(
            MeetingMediaData(
                mediaOperation = MediaOperation.CONNECTED,
                reconnection = reconnection
            )
        )

        // Every required stream is up; the screen share only counts while its peer connection is active
        val isFullyConnected = (PermissionChecker.isRecordAudioDenied() || (!meetingStreams.isAudioConnectionOpen() || meetingStreams.audioConnection?.isConnected() == true)) &&
                (meetingStreams.audioOnly() || (PermissionChecker.isCameraDenied() || (!meetingStreams.isVideoConnectionOpen() || meetingStreams.videoConnection?.isConnected() == true)) &&
                        (meetingStreams.videoStream?.isMediaConnected() ?: false)) &&
                (meetingStreams.dataChannel?.isConnected() ?: false) &&
                ((!(meetingStreams.screenShareStream?.hasPeerConnection() ?: false)) || (meetingStreams.screenShareStream?.isMediaConnected() ?: false))

        // A reconnection always reports RECONNECT completed with AudioDownstream info, whatever
        // the other streams' state. A first connection reports the caller's action only once all
        // streams are up.
        if (reconnection) {
            meetingStreams.sendStateUpdate(
                Action.RECONNECT,
                Status.COMPLETED,
                AdditionalInfo2.AudioDownstream(),
                true
            )
        } else if (isFullyConnected) {

            meetingStreams.sendStateUpdate(action, Status.COMPLETED, notify = true)
        }
        // This also runs on reconnections, so the listener can be invoked again each time the
        // meeting comes back fully connected.
        if (isFullyConnected) {
            meetingStreams.videoConnected = true
            if (meetingStreams.meetingLayout() == LayoutMode.GRID || meetingStreams.audioConnected) {
                meetingStreams.listener.invoke()
            }
        }
    }

    override fun onReconnecting() {
        RtcpLog.debug(message = "startAudioDownStreamConnection onReconnection")
        streamEventSink.trySend(MeetingMediaData(mediaOperation = MediaOperation.RECONNECTION))
    }

    override fun onRemoteIceCandidate(
        sdp: String,
        iceCandidate: IceCandidateWrapper,
        reconnection: Boolean,
        retry: Boolean
    ) {
        RtcpLog.debug(message = "startAudioDownStreamConnection onAnswerCreated: iceCandidate $iceCandidate")
        streamEventSink.trySend(
            MeetingMediaData(
                mediaOperation = MediaOperation.ANSWER, sdp = sdp, reconnection = reconnection,retry = retry,
                iceCandidate = iceCandidate
            )
        )
    }
}
