package app.meeting

import app.remote.RTCPLog
import app.call.connection.MeetingMediaData
import kotlinx.coroutines.flow.Flow

/**
 * EventDispatcher asks the media manager for the data channel event flow and,
 * on success, collects it with a DataChannelEventHandler.
 * Does nothing if the request fails.
 *
 * Contacts:
 * - Media manager (from client.mediaManager): fetchDrafts()
 *
 * Parameters:
 * - client: The MeetingClientImpl instance
 * - action: The RTCPLog action for logging context
 */
internal suspend fun EventDispatcher(
    client: MeetingClientImpl,
    action: RTCPLog.Action,
) {

    // Suspends for as long as the data channel flow emits; on failure it returns at once without
    // logging. Each call collects with a new handler.
    client.mediaManager.fetchDrafts(action).let { result ->

        if (result.isSuccess()) {

            (result.valueOrNull() as Flow<MeetingMediaData>).collect(
                DataChannelEventHandler(client, action)
            )

        }
    }


}
