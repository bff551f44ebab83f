package app.meeting

import app.remote.RTCPLog
import app.call.connection.MeetingMediaData
import telviren.api.ClientResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * ConnectionOpener asks the media manager for the media event flow and,
 * on success, collects that flow in the client scope.
 *
 * Contacts:
 * - Media manager (from client.mediaManager): setSurveyEnabled()
 * - CoroutineScope (client.scope): launch()
 *
 * Parameters:
 * - client: The MeetingClientImpl instance
 * - action: The RTCPLog action passed to the media manager and the event handlers
 * - enabled: Flag passed to setSurveyEnabled()
 *
 * Returns:
 * - ClientResult<Flow<MeetingMediaData>>: the media manager's result
 */
internal suspend fun ConnectionOpener(
    client: MeetingClientImpl,
    action: RTCPLog.Action,
    enabled: Boolean,
): ClientResult<Flow<MeetingMediaData>> {

    val response = client.mediaManager.setSurveyEnabled(action, enabled)
    if (response.isSuccess()) {
        // Collection runs in its own main-dispatcher coroutine, so this returns without waiting
        // for the flow to finish.
        client.scope.launch(Dispatchers.Main) {
            CollectEvents(this, client, response.valueOrNull() as Flow<MeetingMediaData>, action)
        }
    }

    // The result is returned unchanged, so a failure reaches the caller and no collection is
    // started.
    return response

}
