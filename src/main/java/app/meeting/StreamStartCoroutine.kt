/*
 * Starts the outgoing video stream and reacts to the media events it emits. On success, the media
 * manager's flow is collected in the client's own scope, so collection outlives this call and the
 * returned result reports only the start. Offers are sent to the server, and connection events set
 * the store's connected flag; all other operations are ignored.
 */
package app.meeting

import app.call.connection.MediaOperation
import app.meeting2.StreamType
import app.remote.RTCPLog
import app.remote.SessionLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import telviren.api.ClientResult
import telviren.api.onSuccess

class StreamStartCoroutine(
    private val meetingClient: MeetingClientImpl,
    private val action: RTCPLog.Action,
    private val restart: Boolean
) {
    suspend fun invokeWithScope(): ClientResult<*> {

        return meetingClient.mediaManager.startVideoUpStream(action, restart).onSuccess { mediaFlow ->
            meetingClient.scope.launch(Dispatchers.Default) {
                mediaFlow.collect { meetingMediaData ->
                    when (meetingMediaData.mediaOperation) {
                        MediaOperation.OFFER -> {
                            // Sends each offer in its own child job, so collection keeps reading
                            // events while the offer is in flight.
                            launch(Dispatchers.Default) {
                                // The SDP and the ICE candidate's SDP must both be present; if
                                // either is missing, an exception is thrown inside this job.
                                meetingClient.actions.sendOfferSDP(
                                    meetingClient.store.meetingId!!,
                                    StreamType.VIDEO,
                                    meetingMediaData.sdp!!,
                                    meetingMediaData.iceCandidate?.sdp!!,
                                    meetingMediaData.reconnection,
                                    meetingMediaData.retry,
                                    SessionLogger.getDurationMillis(action)
                                )
                            }
                        }

                        MediaOperation.CONNECTED -> {
                            meetingClient.store.isConnected = true
                        }

                        MediaOperation.FAILED -> {
                            meetingClient.store.isConnected = false
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}
