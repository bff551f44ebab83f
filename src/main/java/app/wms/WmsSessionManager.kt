/*
 * Registers a WMS session for a user and then keeps long-polling for its events. The constructor
 * starts the first registration, and a Mutex makes any later registerSession call wait for it and
 * share its result. Registration decodes the session header from the response and sends every
 * other payload to an EventDispatcher. It then starts a chain of one-shot poll jobs, each of which
 * passes the poll's payloads on and launches the next job. The session, ids, failureCount and
 * pollJob fields are shared between registration and these IO coroutines, and are read and
 * replaced without a lock.
 */
package app.wms

import com.zoho.rtcplatform.telviren.domain.RTCPTelviRenException
import entities.HeaderStore
import wms.entities.WMSCredentials
import rtc.meetings.events.EventDispatcher
import rtc.meetings.events.EventProtocol
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import rtcp.logging.RtcpLog
import telviren.api.ClientResult
import telviren.api.json
import telviren.api.toClientResult
import telviren.api.map
import session.SessionEvents
import app.date.GmtDateFactory

class WmsSessionManager @Throws(RTCPTelviRenException::class) constructor(
    private val userId: String,
    private val protocol: EventProtocol,
    private val token: String,
    private val wmsServer: Boolean,
    private val onNetworkAvailable: () -> Boolean
) {

    /**
     * The URL is built during construction, which is why the constructor can throw
     * RTCPTelviRenException.
     */
    private val client = WmsClient(buildWmsUrl(), protocol::getSink)
    /**
     * Receives every payload that is not a session header, both from the registration response and
     * from each poll.
     */
    private val credentialsCache = EventDispatcher(protocol)
    private val scope = CoroutineScope(Dispatchers.IO)

    private var pollJob: Job? = null
    /**
     * Holds the seq numbers of the last batch received; the next poll sends them back, and an item
     * without a seq is recorded as 0.
     */
    private var ids = mutableListOf<Int>()
    /**
     * Counts consecutive failed polls and resets to 0 after a successful one.
     */
    private var failureCount = 0

    /**
     * Polling needs the auth and xa values from this header, so nothing is polled until it is set.
     */
    var session: HeaderStore? = null
        private set

    // One registration at a time: a caller that comes while one is under way (the one init starts,
    // and the client's wmsConnect right after it) waits for it and shares its session rather than
    // opening a second session whose poll would take the same events. Declared before init, whose
    // registration may run before the constructor ends.
    private val registering = Mutex()

    init {
        // UNDISPATCHED runs registerSession on the constructing thread up to its first suspension,
        // so the lock is already held when the constructor returns.
        scope.launch(Dispatchers.IO, start = CoroutineStart.UNDISPATCHED) {
            val result = registerSession()
            // A failure is only logged; nothing here retries it.
            if (!result.isSuccess) {
                RtcpLog.error(message = "registerWMSSession error ${result.error}")
            }
        }
    }

    @Throws(RTCPTelviRenException::class)
    private fun buildWmsUrl(): String {
        return buildString {
            append(protocol.fetchString())
            append(".")
            append(protocol.fetchText())
            if (wmsServer) append("/wmssrv")
        }
    }

    suspend fun registerSession(): ClientResult<Unit> {
        // If tryLock fails, another registration is running; waiting for the lock and then
        // checking session reports whether that run produced a session.
        if (!registering.tryLock()) {
            return registering.withLock {
                if (session != null) ClientResult.success(Unit)
                else ClientResult.failure(RTCPTelviRenException("WMS registration failed"))
            }
        }
        // The finally block releases the lock even when register throws.
        return try { register() } finally { registering.unlock() }
    }

    private suspend fun register(): ClientResult<Unit> {
        val response = client.registerClient(buildRegisterParams(protocol.getSink()))
        return response.toClientResult().map { data ->
            ids = mutableListOf()

            data?.forEach { wms ->
                try {
                    // If several items decode as a header, the last one becomes the session; an
                    // item without a base message still adds its seq.
                    wms.rtcpBaseMessage?.let { base ->
                        session = json
                            .decodeFromString<HeaderStore>(base.toString())
                        SessionEvents.onSessionDecoded()
                    }
                } catch (e: Exception) {

                    // Payloads that are not a session header go to the dispatcher.
                    if (
                        e is MissingFieldException
                        || e is SerializationException
                        || e is IllegalArgumentException
                    ) {
                        // Other exceptions are rethrown and end the registration with the lock
                        // released.
                        wms?.rtcpBaseMessage?.let(credentialsCache::dispatch)
                    } else throw e
                }

                ids.add(wms?.seq ?: 0)
            }

            // Polling starts before the protocol is marked active; if no usable session was
            // decoded, startPolling launches nothing.
            startPolling()
            protocol.setActive(true)
        }
    }

    /**
     * The tid joins the user id with the current GMT time, for example "u1_RT_1000" for user u1 at
     * 1000 ms.
     */
    private fun buildRegisterParams(credentials: WMSCredentials) = mapOf(
        "prd" to "RT",
        "oscode" to credentials.osCode,
        "config" to "15",
        "dname" to credentials.dName,
        "zuid" to userId,
        "sessiontype" to "64",
        "authtype" to credentials.authType,
        "ticket" to credentials.token,
        "tid" to "${userId}_RT_${GmtDateFactory.nowMillis()}"
    )

    private fun startPolling() {
        try {
            val params = buildPollParams() ?: return

            // From the fifth consecutive failure on, the previous job is cancelled before its
            // successor is launched.
            if (failureCount > 4) pollJob?.cancel()

            pollJob = scope.launch(Dispatchers.IO) {
                try {
                    if (onNetworkAvailable()) {

                        // Each job makes one poll and then calls startPolling to launch the next
                        // job, so the chain stands in for a loop.
                        val meetingsResult = client.startPolling(params)

                        val result = meetingsResult.toClientResult()

                        if (result.isSuccess) {
                            ids = mutableListOf()

                            result.valueOrNull?.forEach { wms ->
                                wms.rtcpBaseMessage?.let(credentialsCache::dispatch)
                                ids.add(wms.seq ?: 0)
                            }

                            startPolling()
                            failureCount = 0
                        } else {
                            failureCount++
                            startPolling()
                        }

                    } else {
                        // While the network is unavailable, the job re-checks every second and
                        // does not count this as a failure.
                        delay(1_000)
                        startPolling()
                    }
                } catch (e: Exception) {
                    // After an exception no successor is launched, so polling stays stopped until
                    // another registration starts it.
                    RtcpLog.error(
                        message = "startWMSPolling inner exception occurred",
                        throwable = e
                    )
                }
            }
        } catch (e1: Exception) {
            RtcpLog.error(
                message = "startWMSPolling exception occurred",
                throwable = e1
            )
        }
    }

    fun stopPolling() {
        // Cancels only the most recently launched job in the chain.
        pollJob?.cancel()
    }

    private fun buildPollParams(): Map<String, String>? {
        val auth = session?.auth ?: return null
        val xa = session?.xa ?: return null

        // The s value lists the acknowledged seqs, for example ids [3, 7] give "3,7".
        return mapOf(
            "c" to "RT:$userId",
            "i" to auth,
            "xa" to xa,
            "s" to ids.joinToString(","),
            "ticket" to token
        )
    }

    companion object
}
