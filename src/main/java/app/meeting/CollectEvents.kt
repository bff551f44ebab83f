package app.meeting

import app.remote.RTCPLog
import app.call.connection.MeetingMediaData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * CollectEvents collects a Flow of MeetingMediaData and hands each event to an EventSink.
 *
 * Called by:
 * - ConnectionOpener(): After the event flow was obtained
 *
 * Parameters:
 * - scope: CoroutineScope in which the EventSink launches its jobs
 * - client: The MeetingClientImpl instance
 * - events: Flow of MeetingMediaData to collect
 * - action: The RTCPLog action for logging context
 */
internal suspend fun CollectEvents(
    scope: CoroutineScope,
    client: MeetingClientImpl,
    events: Flow<MeetingMediaData>,
    action: RTCPLog.Action
) {
    // Suspends until the flow completes or this coroutine is cancelled; one EventSink receives
    // every event of this collection, in emission order.
    events.collect(EventSink(scope, client, action))
}
