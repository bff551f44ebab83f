package app.meeting

import app.remote.RTCPLog
import app.call.connection.MediaOperation
import app.call.connection.MeetingMediaData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rtcp.logging.RtcpLog

/**
 * DataChannelEventHandler processes incoming MeetingMediaData events of the data channel.
 *
 * Handles:
 * - OFFER: Launches a coroutine that sends the offer SDP to the server (OfferAcceptor)
 * - VIDEO_MESSAGE: Updates stream timestamps, channel properties (when user and stream IDs are present)
 *   and the participants map
 * - AUDIO_MESSAGE: Schedules channel closes (ChannelClosePruner)
 * - GRID_TIMESTAMP: Updates stream timestamps
 * - CONNECTED: Clears the dataChannelFailed flag on reconnection and logs the event
 * - FAILED: Sets the dataChannelFailed flag and logs the event
 * - Other operations: no processing
 *
 * Called by:
 * - EventDispatcher(): Passes a fresh instance to the collected flow
 *
 * Parameters:
 * - client: The MeetingClientImpl instance
 * - action: The RTCPLog action for logging context
 */
internal class DataChannelEventHandler(
    private val client: MeetingClientImpl,
    private val action: RTCPLog.Action,
) : FlowCollector<MeetingMediaData> {

    override suspend fun emit(value: MeetingMediaData) {
        handleEvent(value)
    }

    private suspend fun handleEvent(event: MeetingMediaData) {
        when (event.mediaOperation) {
            MediaOperation.OFFER -> {
                // Launched in the client scope rather than awaited, so collection goes on while
                // the offer is sent; a failure stays in that coroutine.
                client.scope.launch(Dispatchers.Main) {
                    OfferAcceptor(client, event, action)
                }
            }

            MediaOperation.VIDEO_MESSAGE -> {

                // A null map skips this step; GRID_TIMESTAMP runs the same update.
                event.streamIdTimestamp?.forEach { (streamId, serverTimestamp) ->

                    client.mediaManager.setStreamTimestamp(streamId, serverTimestamp.toLong())

                }

                // Both ID lists must be non-null; otherwise only this update is skipped and
                // participants are still replaced. Awaited on the main dispatcher.
                if (event.userIds != null && event.streamIds != null) {
                    withContext(Dispatchers.Main) {

                        ChannelPropertiesUpdater(client,event)

                    }
                }
                // A null map clears the participants instead of keeping old entries.
                client.store.participants = HashMap(event.streamIdUserId ?: emptyMap())

            }

            MediaOperation.AUDIO_MESSAGE -> {
                // Awaited on the main dispatcher, so the next event waits until close jobs are
                // scheduled and channels released.
                withContext(Dispatchers.Main) {
                    ChannelClosePruner(client, event)
                }
            }

            MediaOperation.CONNECTED -> {
                // Only a reconnection clears the flag; a first connect leaves it as is.
                if (event.reconnection) {
                    client.store.dataChannelFailed = false
                }
                RtcpLog.debug(
                    message = "startDataChannelConnection CONNECTED $event"
                )
            }

            MediaOperation.FAILED -> {
                client.store.dataChannelFailed = true
                RtcpLog.debug(
                    message = "startDataChannelConnection FAILED $event"
                )
            }

            MediaOperation.GRID_TIMESTAMP -> {
                event.streamIdTimestamp?.forEach { (streamId, serverTimestamp) ->

                    client.mediaManager.setStreamTimestamp(streamId, serverTimestamp.toLong())

                }
            }

            else -> Unit
        }
    }


}
