package net.syvotia

import app.date.GmtDateFactory
import com.zoho.wms.pex.internals.PexEventTimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import outgoing.OutgoingMessage
import pex.message.PexMessage
import pex.message.PexRequest

/**
 * Tracks in-flight requests and routes each incoming message to the request with the same event id,
 * waking the sender that waits for it.
 */
class RequestCorrelator(private val coroutineScope: CoroutineScope, val incoming: Channel<List<PexMessage>>,
                        private val outgoing: SendChannel<OutgoingMessage>) {
    private val requests: MutableMap<String, PexRequest> = mutableMapOf()
    private val channels = mutableMapOf<String, Channel<Unit>>()
    private var lastId = 0L

    init {
        coroutineScope.launch {
            for (messages in incoming) {
                for (message in messages) {
                    // The response is attached before the sender is woken, so the request already
                    // carries it when `send` resumes.
                    requests[message.eventId]?.setListener(message)
                    // The channel is removed before signalling, so a second message with the same
                    // id finds no waiter. The channel keeps one signal, so this send never suspends,
                    // even when the sender has stopped waiting.
                    channels.remove(message.eventId)?.send(Unit)
                }
            }
        }
    }

    /**
     * Registers a request under a new id, sends it and waits for the matching response.
     * A negative timeout waits without limit; once a non-negative timeout elapses the result
     * fails with [PexEventTimeoutException].
     */
    suspend fun send(spec: PexRequest.RequestSpec): Result<PexRequest> {
        val id = maxOf(GmtDateFactory.nowMillis(), lastId + 1).also { lastId = it }.toString()
        var request = PexRequest(id, spec)
        requests[id] = request
        return runCatching {
            val timeout = request.request.timeoutMillis
            val requestChannel = Channel<Unit>(Channel.CONFLATED)
            // The channel is registered before the request goes out, so even an immediate response
            // finds a waiter.
            channels[id] = requestChannel
            val timedOut = if (timeout < 0L) {
                outgoing.send(OutgoingMessage.OutgoingRequest(request.toJson()))
                requestChannel.receive()
                false
            } else {
                // The timeout covers both sending and waiting. A null result means it elapsed,
                // because `receive` returns Unit.
                withTimeoutOrNull(timeout) {
                    outgoing.send(OutgoingMessage.OutgoingRequest(request.toJson()))
                    requestChannel.receive()
                } == null
            }
            // Removing the entry stops later messages with this id from reaching the request.
            request = requests.remove(id)!!
            if (timeout >= 0L && timedOut) {
                // Nobody waits on this channel any more; a late response must not block the incoming loop.
                channels.remove(id)
                request.setListener(null)
                throw PexEventTimeoutException(request)
            }
            request
        }.onFailure {
            requests.remove(id)
            channels.remove(id)
            currentCoroutineContext().ensureActive()
        }
    }
}
