/*
 * Sets the host's video-disabled flag to the inverse of the audio muted status, so muted gives
 * false.
 */
package app.meeting

import kotlinx.coroutines.launch
import wms.entities.AVStatusResponse
import wms.entities.HandleAVStatusResponse

fun MeetingClientImpl.reverseUnmuteRestrictionFlag(
    response: HandleAVStatusResponse,
    status: AVStatusResponse
) {
    scope.launch {
        repository.updateVideoDisabled(response.conferenceId!!, response.connectionHostId!!, !status.muted)
    }
}
