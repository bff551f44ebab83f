/*
 * Stops a screen share on the server and, once the server accepts, clears the share locally. The
 * server call is logged as initiated and sent with its elapsed duration. On success, a
 * main-dispatcher job in the caller's scope marks video as disabled; if that also succeeds, it
 * updates the stream state and drops the share id from the participants.
 */
package app.meeting

import app.remote.RTCPLog
import app.remote.SessionLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import telviren.api.ClientResult
import telviren.api.onSuccess
import telviren.api.onFailure
import telviren.api.toClientResult

class StopScreenShareCoroutine(private val meetingClient: MeetingClientImpl) {
    suspend fun invokeWithScope(coroutineScope: CoroutineScope): ClientResult<*> {

        RTCPLog.Action.STOP_SCREEN_SHARE.let { action ->
            SessionLogger.logEvent(action, RTCPLog.Status.INITIATED)
            // The returned result reflects only the server call, not the local cleanup launched
            // after it; a failure of that call is logged.
            return meetingClient.actions.stopScreenShare(
                meetingClient.store.meetingId!!, SessionLogger.getDurationMillis(action)
            ).toClientResult().onSuccess {
                coroutineScope.launch(Dispatchers.Main) {
                    meetingClient.mediaManager.notifyVideoStateChanged(enabled = false).onSuccess {
                        meetingClient.mediaManager.updateStreamState(RTCPLog.Action.STOP_SCREEN_SHARE)
                        meetingClient.store.participants -= meetingClient.mediaManager.screenShareId
                    }
                }
            }.onFailure {
                SessionLogger.logFailure(RTCPLog.Action.STOP_SCREEN_SHARE, it)
            }
        }
    }
}
