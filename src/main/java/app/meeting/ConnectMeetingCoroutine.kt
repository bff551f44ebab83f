/*
 * Marks the meeting as CONNECTING, then asks the meeting's actions to start it with the session,
 * the key, the current media flags, a token, the settings, the server time and two host flags, and
 * returns the outcome as a ClientResult.
 */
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
        meeting.store.meetingStatus = ConnectionState.CONNECTING
        // The meeting id must be stored, and the pc session token must be present when no meeting
        // session value exists, or this throws; a missing participant or host info sends false for
        // both host flags.
        return meeting.actions.startMeeting(
            meeting.store.meetingId!!,
            sessionId,
            meetingKey,
            meeting.mediaManager.isAudioEnabled,
            meeting.mediaManager.isVideoEnabled,
            meeting.callState.let { meeting.meetingSession?.session?.xa ?: meeting.pcSession?.token!! },
            // The media servers' address map (SaveAddressMapAction) and the IP version it is for.
            meeting.store.settings,
            meeting.store.ipVersions.firstOrNull() ?: "",
            serverTime,
            meeting.store.participant?.hostInfo?.isEnabled == true,
            meeting.store.participant?.hostInfo?.isAllowed == true
        ).toClientResult()
    }
}
