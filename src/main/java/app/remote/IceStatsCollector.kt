/*
 * Records timed log entries for named actions and sends them in batches every two minutes, along
 * with helpers that read the local candidate of the selected WebRTC candidate pair. Each action
 * keeps a start timestamp until a COMPLETED or FAILED entry clears it, so its follow-up entries
 * share that start time. An INITIATED entry on an action with a timeout schedules a TIMEOUT entry.
 * The shared lists and maps are changed from coroutines on one single-parallelism dispatcher.
 * Calling stop cancels the pending work, adds INCOMPLETE entries for started actions that never
 * finished, and sends what is left.
 */
package app.remote

import telviren.api.ClientResult
import telviren.api.json
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import rtcp.logging.RtcpLog
import org.webrtc.RTCStats
import app.db.member.StringResolverFactory

internal class IceStatsCollector(
    private val sessionId: String,
    private val getTimeMillis: () -> Long,
    private val sendClientLogs: suspend (JsonObject) -> ClientResult<Unit>
) {
    /**
     * Sends nothing and reports success when no entries are pending. Pending entries are cleared
     * only after a successful send, so a failed batch is sent again with later entries on the next
     * run.
     */
    private suspend fun sendLogs():ClientResult<Unit> = withContext(sendQueue) {
        if (pendingEvents.isEmpty()) return@withContext ClientResult.success()
        val body = buildJsonObject {
            put("client", StringResolverFactory.create().getName())
            val eventsList = pendingEvents
            val eventListSerializer = ListSerializer(RTCPLog.serializer())
            put("eventslog",
                json.encodeToJsonElement(eventListSerializer,eventsList)
            )
        }
        val isSuccess = sendClientLogs(body)
        if(isSuccess.isSuccess){
            pendingEvents.clear()
        }
        if(!isSuccess.isSuccess){
            // On failure the error is cast to ErrorInfo so that its cause can be logged.
            RtcpLog.error("RTCPLogger","sendLogs failed", (isSuccess.error as ClientResult.ErrorInfo).cause)
        }
        isSuccess
    }

    /**
     * At most one coroutine runs on this dispatcher at a time. A coroutine that suspends, for
     * example in delay or sendClientLogs, lets another one run before it resumes.
     */
    private val sendQueue: CoroutineDispatcher =
        Dispatchers.IO.limitedParallelism(1) // Ensures one job at a time
    /**
     * Because of SupervisorJob, a failing child coroutine does not cancel its siblings or the
     * periodic sender.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Keys are "<start timestamp>_<action name>", so start 5000 for action X gives "5000_X", which
     * COMPLETED or FAILED entries of the same action later look up.
     */
    private val expiryJobs = HashMap<String, Job>()
    /**
     * pendingEvents holds entries not yet sent; eventRecords keeps every entry until a final send
     * succeeds, so that finalizePendingEvents can match starts with ends.
     */
    private val pendingEvents = ArrayList<RTCPLog>()
    private val eventRecords = ArrayList<RTCPLog>()
    private val lastTimestamps = HashMap<RTCPLog.Action, Long>()
    private var collectorJob: Job? = null

    init {
        collectorJob?.cancel()
        // The loop waits before it sends, so the first batch goes out two minutes after
        // construction; it ends when the job is cancelled.
        collectorJob = scope.launch(Dispatchers.IO) {
            while (isActive) {
                delay(2 * 60 * 1000L) // send data every 2 minutes
                sendLogs()
            }
        }
    }

    /**
     * Returns at once; the entry is built later in a coroutine on sendQueue, stamped with the
     * action's start time and with the current time.
     */
    fun recordEvent(
        subCategory: RTCPLog.Action,
        message: RTCPLog.Status,
        additionalInfo1: Int?,
        additionalInfo2: RTCPLog.AdditionalInfo2?,
        additionalInfo3: RTCPLog.AdditionalInfo3?,
        delayBeforeRecord: Boolean
    ) {
        scope.launch(sendQueue) {
            if (delayBeforeRecord) delay(100)
            // Process start of event (retrieve previous event's timestamp or use current time)
            val timestamp = getTimestamp(subCategory)
            // Cancel timeout job, if needed, and clear current timestamp
            if (message == RTCPLog.Status.COMPLETED || message == RTCPLog.Status.FAILED) {
                // Actions whose timeoutMillis is -1 have no expiry job, and their stored start
                // time is never cleared here.
                if (subCategory.timeoutMillis != -1L) {
                    expiryJobs["${timestamp}_${subCategory.name}"]?.cancel()
                    if (expiryJobs.containsKey("${timestamp}_${subCategory.name}")) {
                        expiryJobs.remove("${timestamp}_${subCategory.name}")
                    }
                    clearTimestamp(subCategory)
                }
            }

            // If event has no end status, schedule expiry job
            else if (message == RTCPLog.Status.INITIATED) {
                if (subCategory.timeoutMillis != -1L) {
                    // Waits until start plus timeout: start 10000, timeout 30000 and now 10050
                    // give 29950 ms; a negative result does not wait.
                    expiryJobs["${timestamp}_${subCategory.name}"] = scope.launch(sendQueue) {
                        val delayMillis = timestamp + subCategory.timeoutMillis - getTimeMillis()
                        delay(delayMillis)
                        recordEvent(
                            subCategory,
                            RTCPLog.Status.TIMEOUT,
                            null,
                            null,
                            null,
                            false
                        )
                        // Clearing the start time lets the action's next event begin with a fresh
                        // timestamp.
                        scope.launch(sendQueue) { clearTimestamp(subCategory) }
                    }
                }
            }

            // Create a new log entry
            val log = RTCPLog(
                timestamp,
                subCategory,
                sessionId,
                message,
                getTimeMillis(),
                additionalInfo1,
                additionalInfo2,
                additionalInfo3
            )

            // Record the entry and queue it for sending
            eventRecords.add(log)
            pendingEvents.add(log)
        }
    }

    /**
     * Runs on sendQueue, so the cancellation and the final send are ordered with the other queued
     * work.
     */
    fun stop() {
        // Cancel the periodic send job and all event expiry jobs
        scope.launch(sendQueue) {
            collectorJob?.cancel()
            collectorJob = null
            expiryJobs.values.forEach { it.cancel() }
            expiryJobs.clear()
            finalizePendingEvents()
        }
    }

    /**
     * Exposes the serial dispatcher so callers can run work on the same queue as recording and
     * sending.
     */
    val sendLogsDispatcher: CoroutineDispatcher
        get() = sendQueue

    /* * * * * * *
     *  Helpers  *
     * * * * * * */

    fun getTimestamp(subCategory: RTCPLog.Action) = synchronized(this) {
        var timestamp = lastTimestamps[subCategory]
        if (timestamp == null) {
            timestamp = getTimeMillis()
            if(subCategory != RTCPLog.Action.IP_VERSION_INFO && subCategory != RTCPLog.Action.WMS_INFO)
                lastTimestamps[subCategory] = timestamp
        }
        timestamp
    }

    fun clearTimestamp(subCategory: RTCPLog.Action) {
        if (lastTimestamps.containsKey(subCategory)) lastTimestamps.remove(subCategory)
    }

    /* * *
     * IceStatsCollector
     * * */

    private fun findSelectedCandidatePairId(stats: Map<String, RTCStats>): String? {
        // The last match in the map's iteration order wins; a transport stat without a String
        // selectedCandidatePairId sets the result back to null.
        var _selectedCandidatePairId: String? = null
        for (stat in stats.values) {
            if (isSucceededCandidatePair(stat)) {
                _selectedCandidatePairId = stat.id
            } else if (isTransportStat(stat)) {
                val id = stat.members["selectedCandidatePairId"]
                _selectedCandidatePairId = id as? String
            }
        }
        return _selectedCandidatePairId
    }

    private fun isSucceededCandidatePair(stat: RTCStats): Boolean {
        // A candidate pair counts only if its state is "succeeded"; a missing nominated member is
        // allowed, but nominated false rejects it.
        if (stat.type == "candidate-pair") {
            if (stat.members.containsKey("nominated")) {
                val nominated = stat.members["nominated"] as Boolean
                if (!nominated) {
                    return false
                }
            }
            return stat.members["state"] as? String == "succeeded"
        }
        return false
    }

    private fun isTransportStat(stat: RTCStats): Boolean {
        return stat.type == "transport"
    }

    private suspend fun finalizePendingEvents() {
        withContext(sendQueue) {
            val startedActions = eventRecords
                .filter { it.message == RTCPLog.Status.INITIATED }
                .map { it.subCategory }
            // Any end-type status, INTERMEDIATE included, counts as finishing the action.
            val velpLogs = eventRecords.filter {
                it.message == RTCPLog.Status.COMPLETED
                        || it.message == RTCPLog.Status.FAILED
                        || it.message == RTCPLog.Status.TIMEOUT
                        || it.message == RTCPLog.Status.INCOMPLETE
                        || it.message == RTCPLog.Status.INTERMEDIATE
            }
            val finishedActions = velpLogs.map { it.subCategory }

            // If end datapoint missing, insert incomplete data point
            if (startedActions.size > finishedActions.size) {
                startedActions.minus(finishedActions.toSet()).forEach { action ->
                    recordEvent(action, RTCPLog.Status.INCOMPLETE, null, null, null, false)
                }
            }

            // Send final logs, clearing saved data if save was successful
            scope.launch(sendQueue) {
                val result = sendLogs()
                if (result.isSuccess) {
                    lastTimestamps.clear()
                    eventRecords.clear()
                }
            }
        }
    }

    /**
     * Returns the local candidate's protocol and candidate type in upper case, for example "udp"
     * and "host" giving ("UDP", "HOST"). The result is null when no selected pair is found, and a
     * part is null when its entry or member is missing.
     */
    fun selectedCandidateInfo(
        stats: Map<String, RTCStats>,
        vcUuid: String?,
        message: String
    ): Pair<String?, String?>? {
        val selectedCandidatePairId = findSelectedCandidatePairId(stats)
        selectedCandidatePairId?.let { id ->
            val candidatePair = stats[id]
            val localCandidateId = candidatePair?.members?.get("localCandidateId") as? String
            val localCandidate = stats[localCandidateId]
            val localProtocol = (localCandidate?.members
                ?.get("protocol") as? String)?.uppercase()
            val localCandidateType = (localCandidate
                ?.members
                ?.get("candidateType") as? String)?.uppercase()
            return Pair(localProtocol, localCandidateType)
        }
        return null
    }
}
