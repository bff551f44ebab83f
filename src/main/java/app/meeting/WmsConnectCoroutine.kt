/*
 * Connects the meeting client's signalling channel and suspends until the connection is up or has
 * failed. RTC sessions register through meetingSession and return that result directly. Other
 * sessions watch pcSession's state flow, forward config messages to onWmsMessage, start the
 * connect and race it against a ten-second timer. A CompletableDeferred joins the state watcher
 * and the timer.
 */
package app.meeting

import app.remote.RTCPLog
import app.remote.SessionLogger
import pex.message.PexMessage
import com.zoho.rtcplatform.telviren.domain.RTCPTelviRenException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.util.WeakHashMap
import telviren.api.ClientResult
import pex.message.StreamConnection

/**
 * Holds one config collector per client, and its weak keys let an entry go once its client is no
 * longer reachable.
 */
private val wmsConfigJobs = WeakHashMap<MeetingClientImpl, Job>()

internal suspend fun MeetingClientImpl.wmsConnect(): ClientResult<Unit> {
    callState
    if (!store.isRtcSession) {
        // If the session is already connected and holds a token, the function returns without
        // doing anything.
        if (pcSession?.stateFlow?.value is StreamConnection.ConnectionState.Connected && pcSession?.token != null) return ClientResult.success(Unit)
        pcSession?.setHold(true)
    } else {
        // Returns success at once while session.xa is set.
        if (meetingSession?.session?.xa != null) return ClientResult.success(Unit)

        SessionLogger.logEvent(RTCPLog.Action.WMS_CONNECTION, RTCPLog.Status.INITIATED)
        // A null meetingSession returns a failure, and no completion is logged.
        val result = meetingSession?.registerSession() ?: return ClientResult.failure(
            RTCPTelviRenException("wmsPollingClient is null")
        )
        if (result.isSuccess) {
            SessionLogger.logEvent(RTCPLog.Action.WMS_CONNECTION, RTCPLog.Status.COMPLETED)
        }
        return result
    }

    SessionLogger.logEvent(RTCPLog.Action.WMS_CONNECTION, RTCPLog.Status.INITIATED)

    var timeoutJob: Job? = null
    val deferred = CompletableDeferred<ClientResult<Unit>>()
    // If pcSession is null, nothing is collected, so the timer fails the call after 10 s.
    val stateJob = scope.launch(Dispatchers.IO) {
        pcSession?.stateFlow?.collectLatest { state ->
            callState
            when (state) {
                is StreamConnection.ConnectionState.Connected -> {
                    timeoutJob?.cancel()
                    SessionLogger.logEvent(
                        RTCPLog.Action.WMS_CONNECTION,
                        RTCPLog.Status.COMPLETED
                    )

                    // A second complete is ignored, so whichever of this and the timer finishes
                    // first sets the result.
                    deferred.complete(ClientResult.success(Unit))
                }

                else -> {}
            }
        }
    }

    val configJob = scope.launch(Dispatchers.IO) {
        pcSession?.config?.collect { list ->
            for (item in list as List<PexMessage>) {
                val jsonObject = item.data
                // Only non-empty JSON objects with an opr field are forwarded, passing the opr
                // text and the whole object as a string.
                if (jsonObject is JsonObject && jsonObject.isNotEmpty()) {
                    jsonObject.get("opr")?.jsonPrimitive?.content?.let {
                        val message = jsonObject.toString()
                        onWmsMessage(it, message)
                    }
                }
            }
        }
    }

    // Replaces and cancels any earlier collector for this client, so repeated connects leave only
    // one running, and the lock guards the shared map.
    synchronized(wmsConfigJobs) { wmsConfigJobs.put(this, configJob)?.cancel() }

    scope.launch(Dispatchers.IO) {
        // The connect is launched separately, so the state watcher and the timer alone decide when
        // the wait ends.
        pcSession?.connect(null)
    }

    // Fails the connection when no connected state arrives in time.
    timeoutJob = scope.launch(Dispatchers.IO) {
        // The delay is 10000 ms, which is 10 s.
        delay(10000L)
        deferred.complete(
            ClientResult.failure(
                RTCPTelviRenException("Web socket connection timeout.")
            )
        )
    }

    val result = deferred.await()
    // The state watcher is stopped whatever the outcome.
    stateJob.cancel()
    // On success the config collector keeps running, so messages still reach onWmsMessage after
    // this returns.
    if (!result.isSuccess) configJob.cancel()
    return result
}
