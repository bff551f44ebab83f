/*
 * Records an audio status change for the connection host, then always stores the event's unmute
 * restriction flag.
 */
package app.meeting

import kotlinx.coroutines.launch
import wms.entities.AVStatusResponse
import wms.entities.HandleAVStatusResponse

fun MeetingClientImpl.updateMuteRestrictionFlag(
    status: AVStatusResponse,
    response: HandleAVStatusResponse
) {
    scope.launch {
        // Muted sets hand-raised false; a host's own unmute sets it true; another user's unmute
        // leaves it.
        if (status.muted || response.connectionHostId == response.actionUserId) {
            repository.updateHandRaised(response.conferenceId!!, response.connectionHostId!!, !status.muted)
        }
        repository.updateFlag(
            response.conferenceId!!,
            response.unmuteRestricted,
            response.connectionHostId!!
        )
    }
}
