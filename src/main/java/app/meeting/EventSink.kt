package app.meeting

import app.remote.RTCPLog
import app.call.connection.MediaOperation
import app.call.connection.MeetingMediaData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * EventSink processes incoming MeetingMediaData events.
 *
 * Handles:
 * - OFFER: Launches a coroutine that sends the offer SDP to the server (OfferHandler)
 * - CONNECTED: Clears the noiseSuppressed flag in the store
 * - FAILED: Sets the noiseSuppressed flag in the store
 * - Other operations: no processing
 *
 * Called by:
 * - CollectEvents(): Passes a fresh EventSink instance to events.collect()
 *
 * Parameters:
 * - scope: CoroutineScope for launching SDP submission jobs
 * - client: The MeetingClientImpl instance
 * - action: The RTCPLog action for logging context
 */
internal class EventSink(
    private val scope: CoroutineScope,
    private val client: MeetingClientImpl,
    private val action: RTCPLog.Action
) : FlowCollector<MeetingMediaData> {

    /**
     * Events are handled one at a time; the next emit waits until handleEvent returns.
     */
    override suspend fun emit(value: MeetingMediaData) {
        handleEvent(value)
    }

    private suspend fun handleEvent(event: MeetingMediaData) {
        when (event.mediaOperation) {
            MediaOperation.OFFER -> {
                // Launched, not awaited, so collection continues while the SDP is sent; several
                // offers can be in flight at once.
                scope.launch(Dispatchers.Main) {
                    OfferHandler(client, event, action)
                }
            }

            // The flag reflects the latest FAILED or CONNECTED event.
            MediaOperation.FAILED -> client.store.setNoiseSuppressed(true)
            MediaOperation.CONNECTED -> client.store.setNoiseSuppressed(false)
            else -> Unit
        }
    }

}
