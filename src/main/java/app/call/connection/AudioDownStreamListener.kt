package app.call.connection

import app.media.IceCandidateWrapper
import app.meeting.PermissionChecker
import app.meeting2.LayoutMode
import app.remote.RTCPLog
import kotlinx.coroutines.channels.ProducerScope
import rtcp.logging.RtcpLog.Action
import rtcp.logging.RtcpLog.AdditionalInfo2
import rtcp.logging.RtcpLog.Status

/**
 * Forwards audio downstream events to streamEventSink and, once every required stream is ready,
 * marks the meeting connected.
 */
class AudioDownStreamListener(
    private val streamEventSink: ProducerScope<MeetingMediaData>,
    private val meetingStreams: MeetingStreams,
    private val action: Action
) : DownStreamConnection.Listener {

    override fun onConnected() {
        RTCPLog.debug("startAudioDownStreamConnection onFailed")
        streamEventSink.trySend(MeetingMediaData(mediaOperation = MediaOperation.FAILED))
    }

    override fun onReconnectStateChanged(reconnection: Boolean) {
        RTCPLog.debug("startAudioDownStreamConnection onConnected reconnection $reconnection")
        // trySend never suspends; if the sink is closed or full, the event is dropped instead of
        // blocking the callback.
        streamEventSink.trySend(
            MeetingMediaData(
                mediaOperation = MediaOperation.CONNECTED,
                reconnection = reconnection
            )
        )

        // Every required stream is up; the screen share only counts while its peer connection is active
        val isFullyConnected = (PermissionChecker.isRecordAudioDenied() || (!meetingStreams.isAudioConnectionOpen() || meetingStreams.audioConnection?.isConnected == true)) &&
                (meetingStreams.isVideoDisabled() || (PermissionChecker.isCameraDenied() || (!meetingStreams.isVideoConnectionOpen() || meetingStreams.videoConnection?.isConnected == true)) &&
                        (meetingStreams.videoStream?.hasMediaConnected ?: false)) &&
                (meetingStreams.dataChannel?.isConnected ?: false) &&
                ((!(meetingStreams.screenShareStream?.isPeerConnectionActive ?: false)) || (meetingStreams.screenShareStream?.hasMediaConnected ?: false))

        // On reconnection only the RECONNECT step is logged as completed, whether or not
        // isFullyConnected holds.
        if (reconnection) {
            meetingStreams.startStreamConnection(
                Action.RECONNECT,
                Status.COMPLETED,
                AdditionalInfo2.AudioDownstream(),
                true
            )
        } else if (isFullyConnected) {

            meetingStreams.setStreamState(action, Status.COMPLETED, isConnected = true)
        }
        // Runs for first connections and reconnections alike. In GRID layout the listener fires
        // here; otherwise it waits until a video message has set audioConnected.
        if (isFullyConnected) {
            meetingStreams.videoConnected = true
            if (meetingStreams.meetingLayout() == LayoutMode.GRID || meetingStreams.audioConnected) {
                meetingStreams.listener.invoke()
            }
        }
    }

    override fun onReconnecting() {
        RTCPLog.debug("startAudioDownStreamConnection onReconnection")
        streamEventSink.trySend(MeetingMediaData(mediaOperation = MediaOperation.RECONNECTION))
    }

    override fun onRemoteIceCandidate(
        sdp: String,
        iceCandidate: IceCandidateWrapper,
        reconnection: Boolean,
        retry: Boolean
    ) {
        RTCPLog.debug("startAudioDownStreamConnection onAnswerCreated: iceCandidate $iceCandidate")
        streamEventSink.trySend(
            MeetingMediaData(
                mediaOperation = MediaOperation.ANSWER, sdp = sdp, reconnection = reconnection,retry = retry,
                iceCandidate = iceCandidate
            )
        )
    }
}
