/*
 * Handles each media event of a screen-share connection by its operation: an answer sends its SDP,
 * a connection marks the member's entry as screen share and turns background blur off, a remote
 * video stores its stream id, a reconnection may request a new screen-share connection, and a
 * failure turns blur on. Answer and reconnection work is launched on the given scope without
 * waiting, while the connected and remote-video steps suspend emit on the IO dispatcher until
 * done, so later events wait for them. Durations sent come from the logger timing of the given
 * action.
 */
package app.meeting

import app.call.connection.MediaOperation
import app.call.connection.MediaType2
import app.call.connection.MeetingMediaData
import app.fetch.MeetingClient
import app.meeting2.ShareType
import app.remote.RTCPLog.Action
import app.remote.SessionLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Reacts to the events of a screen-share media connection.
 */
class CallStateCollector(
    private val scope: CoroutineScope,
    private val client: MeetingClientImpl,
    private val sessionId: String,
    private val action: Action
) : FlowCollector<MeetingMediaData> {
    override suspend fun emit(state: MeetingMediaData) {
        when (state.mediaOperation) {
            // Launched rather than awaited, so emit returns at once; an ICE candidate with no SDP
            // sends an empty string, while a missing state SDP throws inside the launched job.
            MediaOperation.ANSWER -> scope.launch(Dispatchers.IO) {
                client.actions.sendScreenShareAnswerSDP(
                    client.store.meetingId!!,
                    sessionId,
                    state.iceCandidate?.sdp ?: "",
                    state.sdp!!,
                    state.retry,
                    SessionLogger.getDurationMillis(action)
                )
            }
            MediaOperation.CONNECTED -> {
                withContext(Dispatchers.IO) {
                    val store = client.store
                    val meetingId = store.meetingId!!
                    val result = client.repository.getMeetingMemberById(meetingId, sessionId)
                    if (result.isSuccess()) {
                        // Only a fetched record is marked as screen sharing. With no record,
                        // nothing is updated.
                        val memberData = result.getValueOrNull()?.firstOrNull()
                        if (memberData != null) {
                            client.repository.setEntryOrigin(
                                client.store.meetingId!!,
                                sessionId,
                                ShareType.SCREEN_SHARE
                            )
                        }
                    }
                    result
                }
                // Runs after the IO block whether or not the member lookup succeeded.
                client.store.setBackgroundBlur(false)
            }
            MediaOperation.REMOTE_VIDEO -> state.streamId?.let {
                withContext(Dispatchers.IO) {
                    client.repository.updateTwoStrings(client.store.meetingId!!, sessionId, it)
                }
            }
            MediaOperation.RECONNECTION -> {
                scope.launch(Dispatchers.IO) {
                    val store = client.store
                    // A connection request is sent only when micEnabled is true and autoLock is
                    // false; only a successful result switches the media manager to screen-share
                    // mode.
                    if (store.micEnabled.value && !store.autoLock.value) {
                        val meetingId = client.store.meetingId!!
                        client.callState
                        val id = client.meetingSession?.session?.xa ?: client.pcSession?.token!!
                        val latency = SessionLogger.getDurationMillis(action)
                        val result = client.actions.sendScreenShareConnectionRequest(meetingId, sessionId, id, latency)
                        if (result.isSuccess) {
                            client.mediaManager.updateConnectionMode(MediaType2.SCREEN_SHARE)
                        }
                    }
                }
                MeetingClient.getDatabase()
            }
            MediaOperation.FAILED -> client.store.setBackgroundBlur(true)
            else -> {}
        }
    }
}
