package app.meeting

import app.meeting2.ConnectionState
import kotlinx.coroutines.CoroutineScope
import telviren.api.ClientResult
import telviren.api.toClientResult

internal class ConnectMeetingCoroutine(
    private val meeting: MeetingClientImpl,
    private val sessionId: String,
    private val meetingKey: String,
    private val serverTime: Long?
) {
    suspend fun invokeTyped(scope: CoroutineScope): ClientResult<Unit> {
        // Set before the request and not reset here if the request fails.
        meeting.store.setConnectionState(ConnectionState.CONNECTING)
        return meeting.actions.startMeeting(
            meeting.store.token!!,
            sessionId,
            meetingKey,
            meeting.mediaManager.isAudioEnabled,
            meeting.mediaManager.isVideoEnabled,
            meeting.callState.let { meeting.meetingSession?.session?.conversationId ?: meeting.pcSession?.session!! },
            meeting.store.ipVersions,
            meeting.store.clientToken ?: "",
            serverTime,
            isHostInfoEnabled = meeting.store.meetingsConfigurations?.hostInfo?.isEnabled == true,
            isHandRaisedByParticipant = meeting.store.meetingsConfigurations?.hostInfo?.isAllowed == true
        ).toClientResult()
    }
}
