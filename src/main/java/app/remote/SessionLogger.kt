/*
 * Funnels session telemetry into a single IceStatsCollector that exists between start and
 * shutdown. Callers report three kinds of event: plain events, failures built from a ClientResult
 * error, and peer or ICE connection state changes. Every entry point drops UNDEFINED categories
 * and does nothing while no collector is running. The two suspend state loggers work in three
 * steps. They switch to the collector's sendLogsDispatcher and pull a stats report from the
 * caller. The collector then picks the selected candidate details, which are joined with a state
 * marker into the AdditionalInfo3 text passed to recordEvent. start must run before any logging
 * takes effect.
 */
package app.remote

import app.media.IceConnectionState
import app.media.OtherState
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import org.webrtc.RTCStats
import telviren.api.ClientResult

object SessionLogger {
    /**
     * This is the only collector. It is null before the first start and after shutdown, and every
     * logging method returns early while it is null, so events sent then are lost.
     */
    private var sessionLogger: IceStatsCollector? = null

    fun start(
        sessionId: String,
        getTimeMillis: () -> Long,
        sendClientLogs: suspend (JsonObject) -> ClientResult<Unit>
    ) {
        // Stopping any collector that is still running before building a new one means a second
        // start never leaves the old collector active alongside the new one.
        shutdown()

        // shutdown has just cleared the field, so this branch runs on every start, and the new
        // collector takes this session id, clock and sender.
        if (sessionLogger == null) {
            sessionLogger = IceStatsCollector(sessionId, getTimeMillis, sendClientLogs)
        }
    }

    fun shutdown() {
        // The collector is stopped before the reference is dropped. When nothing is running both
        // lines do nothing, so shutdown can be called repeatedly.
        sessionLogger?.stop()
        sessionLogger = null
    }

    /**
     * Records a plain event with no error code. isFirst is forwarded unchanged, and the optional
     * info fields default to null.
     */
    fun logEvent(
        category: RTCPLog.Action,
        status: RTCPLog.Status,
        additionalInfo2: RTCPLog.AdditionalInfo2? = null,
        additionalInfo3: RTCPLog.AdditionalInfo3? = null,
        isFirst: Boolean = false,
    ) {
        if (category == RTCPLog.Action.UNDEFINED) return
        val logger = sessionLogger ?: return
        logger.recordEvent(category, status, null, additionalInfo2, additionalInfo3, isFirst)
    }

    /**
     * Returns the timestamp the running logger keeps for the given category,
     * or `null` for an undefined category or when no logger is running.
     */
    fun getDurationMillis(category: RTCPLog.Action): Long? {
        if (category == RTCPLog.Action.UNDEFINED) return null
        return sessionLogger?.getTimestamp(category)
    }

    /**
     * Records a FAILED event for the category, with the code from errorInfo and a text description
     * as AdditionalInfo2. A null errorInfo still records the failure, with no code and no
     * description.
     */
    fun logFailure(category: RTCPLog.Action, errorInfo: ClientResult.ErrorInfo?) {
        if (category == RTCPLog.Action.UNDEFINED) return
        val logger = sessionLogger ?: return
        val status = RTCPLog.Status.FAILED
        val errorCode = errorInfo?.code

        // Construct AdditionalInfo2 for the error detail if possible
        val errorDescription = when {
            errorInfo?.error != null -> errorInfo.error
            errorInfo?.cause?.message?.contains("Unable to resolve host") == true -> "OFFLINE"
            else -> errorInfo?.cause?.message
        }
        // With no error text and no cause message the description is null, and the event is sent
        // without AdditionalInfo2.
        val additionalInfo2 = errorDescription?.let { RTCPLog.AdditionalInfo2.Other(it) }

        logger.recordEvent(
            category,
            status,
            errorCode,
            additionalInfo2,
            null,
            false
        )
    }

    /**
     * Logs a peer connection state change for Connected, Disconnected, Failed and Closed only. Any
     * other OtherState returns without calling statsReportProvider or recording anything.
     */
    suspend fun logOtherStateSuspend(
        category: RTCPLog.Action,
        status: RTCPLog.Status,
        additionalInfo2: RTCPLog.AdditionalInfo2?,
        primaryKey: String?,
        secondaryKey: String,
        connectionState: OtherState,
        statsReportProvider: suspend () -> Map<String, RTCStats>?
    ) {
        if (category == RTCPLog.Action.UNDEFINED) return
        // The collector is captured before the suspending withContext call. The record therefore
        // lands on that collector even if shutdown or start runs while the stats report is being
        // fetched.
        val logger = sessionLogger ?: return

        when (connectionState) {
            OtherState.Connected -> {
                // The stats report is fetched and the event recorded inside logger.sendLogsDispatcher, so
                // the report query also runs in that context.
                withContext(logger.sendLogsDispatcher) {
                    // Builds the AdditionalInfo3 text: each non-null part of the pair from
                    // selectedCandidateInfo is followed by an underscore, then the state's default
                    // value2 is appended. With first A and second null the text is A_ plus value2.
                    // With a null report or a null pair it is value2 alone.
                    val info3 = StringBuilder()
                    val report = statsReportProvider()
                    val localCandidateInfo = report?.let { logger.selectedCandidateInfo(it, primaryKey, secondaryKey) }
                    if (localCandidateInfo != null) {
                        if (localCandidateInfo.first != null) info3.append(localCandidateInfo.first).append("_")
                        if (localCandidateInfo.second != null) info3.append(localCandidateInfo.second).append("_")
                    }
                    // The marker comes from a freshly built default Connected, so the text always
                    // ends with that default value2 before being wrapped in a new Connected.
                    info3.append(RTCPLog.AdditionalInfo3.Connected().value2)

                    logger.recordEvent(category, status, null, additionalInfo2, RTCPLog.AdditionalInfo3.Connected(info3.toString()), false)
                }
            }
            OtherState.Disconnected -> {
                // This follows the same steps as Connected and differs only in the Disconnected
                // marker and wrapper. The Failed and Closed branches below repeat the pattern.
                withContext(logger.sendLogsDispatcher) {
                    val info3 = StringBuilder()
                    val report = statsReportProvider()
                    val localCandidateInfo = report?.let { logger.selectedCandidateInfo(it, primaryKey, secondaryKey) }
                    if (localCandidateInfo != null) {
                        if (localCandidateInfo.first != null) info3.append(localCandidateInfo.first).append("_")
                        if (localCandidateInfo.second != null) info3.append(localCandidateInfo.second).append("_")
                    }
                    info3.append(RTCPLog.AdditionalInfo3.Disconnected().value2)

                    logger.recordEvent(category, status, null, additionalInfo2, RTCPLog.AdditionalInfo3.Disconnected(info3.toString()), false)
                }
            }
            OtherState.Failed -> {
                withContext(logger.sendLogsDispatcher) {
                    val info3 = StringBuilder()
                    val report = statsReportProvider()
                    val localCandidateInfo = report?.let { logger.selectedCandidateInfo(it, primaryKey, secondaryKey) }
                    if (localCandidateInfo != null) {
                        if (localCandidateInfo.first != null) info3.append(localCandidateInfo.first).append("_")
                        if (localCandidateInfo.second != null) info3.append(localCandidateInfo.second).append("_")
                    }
                    info3.append(RTCPLog.AdditionalInfo3.Failed().value2)
                    logger.recordEvent(category, status, null, additionalInfo2, RTCPLog.AdditionalInfo3.Failed(info3.toString()), false)
                }
            }
            OtherState.Closed -> {
                withContext(logger.sendLogsDispatcher) {
                    val info3 = StringBuilder()
                    val report = statsReportProvider()
                    val localCandidateInfo = report?.let { logger.selectedCandidateInfo(it, primaryKey, secondaryKey) }
                    if (localCandidateInfo != null) {
                        if (localCandidateInfo.first != null) info3.append(localCandidateInfo.first).append("_")
                        if (localCandidateInfo.second != null) info3.append(localCandidateInfo.second).append("_")
                    }
                    info3.append(RTCPLog.AdditionalInfo3.Closed().value2)
                    logger.recordEvent(category, status, null, additionalInfo2, RTCPLog.AdditionalInfo3.Closed(info3.toString()), false)
                }
            }
            else -> {

            }
        }

    }

    /**
     * Logs an ICE connection state change for Connected, Disconnected, Failed, Closed and
     * Checking, and ignores other IceConnectionState values. The text is built as in
     * logOtherStateSuspend, using the Ice-prefixed AdditionalInfo3 variants.
     */
    suspend fun logConnectionStateSuspend(
        category: RTCPLog.Action,
        status: RTCPLog.Status,
        additionalInfo2: RTCPLog.AdditionalInfo2?,
        primaryKey: String?,
        secondaryKey: String,
        connectionState: IceConnectionState,
        statsReportProvider: suspend () -> Map<String, RTCStats>?
    ) {
        if (category == RTCPLog.Action.UNDEFINED) return
        val logger = sessionLogger ?: return

        when (connectionState) {
            IceConnectionState.Connected -> {
                withContext(logger.sendLogsDispatcher) {
                    val info3 = StringBuilder()
                    val report = statsReportProvider()
                    val localCandidateInfo = report?.let { logger.selectedCandidateInfo(it, primaryKey, secondaryKey) }
                    if (localCandidateInfo != null) {
                        if (localCandidateInfo.first != null) info3.append(localCandidateInfo.first).append("_")
                        if (localCandidateInfo.second != null) info3.append(localCandidateInfo.second).append("_")
                    }
                    info3.append(RTCPLog.AdditionalInfo3.IceConnected().value2)

                    logger.recordEvent(category, status, null, additionalInfo2, RTCPLog.AdditionalInfo3.IceConnected(info3.toString()), false)
                    // For SCREEN_SHARE the stored timestamp is cleared after Connected, and
                    // likewise after Disconnected and Failed. Clearing follows recordEvent, so the
                    // event is recorded while the timestamp is still in place.
                    if(category == RTCPLog.Action.SCREEN_SHARE) {
                        logger.clearTimestamp(category)
                    }
                }
            }
            IceConnectionState.Disconnected -> {
                withContext(logger.sendLogsDispatcher) {
                    val info3 = StringBuilder()
                    val report = statsReportProvider()
                    val localCandidateInfo = report?.let { logger.selectedCandidateInfo(it, primaryKey, secondaryKey) }
                    if (localCandidateInfo != null) {
                        if (localCandidateInfo.first != null) info3.append(localCandidateInfo.first).append("_")
                        if (localCandidateInfo.second != null) info3.append(localCandidateInfo.second).append("_")
                    }
                    info3.append(RTCPLog.AdditionalInfo3.IceDisconnected().value2)

                    logger.recordEvent(category, status, null, additionalInfo2, RTCPLog.AdditionalInfo3.IceDisconnected(info3.toString()), false)
                    if(category == RTCPLog.Action.SCREEN_SHARE) {
                        logger.clearTimestamp(category)
                    }
                }
            }
            IceConnectionState.Failed -> {
                withContext(logger.sendLogsDispatcher) {
                    val info3 = StringBuilder()
                    val report = statsReportProvider()
                    val localCandidateInfo = report?.let { logger.selectedCandidateInfo(it, primaryKey, secondaryKey) }
                    if (localCandidateInfo != null) {
                        if (localCandidateInfo.first != null) info3.append(localCandidateInfo.first).append("_")
                        if (localCandidateInfo.second != null) info3.append(localCandidateInfo.second).append("_")
                    }
                    info3.append(RTCPLog.AdditionalInfo3.IceFailed().value2)
                    logger.recordEvent(category, status, null, additionalInfo2, RTCPLog.AdditionalInfo3.IceFailed(info3.toString()), false)
                    if(category == RTCPLog.Action.SCREEN_SHARE) {
                        logger.clearTimestamp(category)
                    }
                }
            }
            // Closed records the event but, unlike the three states above, leaves a SCREEN_SHARE
            // timestamp in place.
            IceConnectionState.Closed -> {
                withContext(logger.sendLogsDispatcher) {
                    val info3 = StringBuilder()
                    val report = statsReportProvider()
                    val localCandidateInfo = report?.let { logger.selectedCandidateInfo(it, primaryKey, secondaryKey) }
                    if (localCandidateInfo != null) {
                        if (localCandidateInfo.first != null) info3.append(localCandidateInfo.first).append("_")
                        if (localCandidateInfo.second != null) info3.append(localCandidateInfo.second).append("_")
                    }
                    info3.append(RTCPLog.AdditionalInfo3.IceClosed().value2)
                    logger.recordEvent(category, status, null, additionalInfo2, RTCPLog.AdditionalInfo3.IceClosed(info3.toString()), false)
                }
            }
            // Checking is handled like Closed: it is recorded with its marker and clears no
            // timestamp for any category.
            IceConnectionState.Checking -> {
                withContext(logger.sendLogsDispatcher) {
                    val info3 = StringBuilder()
                    val report = statsReportProvider()
                    val localCandidateInfo = report?.let { logger.selectedCandidateInfo(it, primaryKey, secondaryKey) }
                    if (localCandidateInfo != null) {
                        if (localCandidateInfo.first != null) info3.append(localCandidateInfo.first).append("_")
                        if (localCandidateInfo.second != null) info3.append(localCandidateInfo.second).append("_")
                    }
                    info3.append(RTCPLog.AdditionalInfo3.IceChecking().value2)
                    logger.recordEvent(category, status, null, additionalInfo2, RTCPLog.AdditionalInfo3.IceChecking(info3.toString()), false)
                }
            }
            else -> {

            }
        }
    }
}
